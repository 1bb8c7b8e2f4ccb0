/*
 * Radio group listener whose num picks the target: 0 and 1 serve StopMedicationDialog's two
 * stop-type groups, and any other value serves AddEndEventActivity. For the dialog, the two groups
 * act as a single choice: checking a button sets stopType and clears the other group.
 */
package com.caldenex.medical.dialog

import android.widget.RadioButton
import android.widget.RadioGroup
import com.caldenex.medical.R
import com.caldenex.medical.entity.medication.StopMedicationEntity
import com.caldenex.medical.module.home.endevent.AddEndEventActivity

/**
 *  Description : 监听类
 */
class RadioCheckChangeListener(private val num: Int, private val obj: Any?) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {

        when (num) {
            0 -> {
                // The cast throws ClassCastException if obj is null or not a StopMedicationDialog;
                // after it, obj is smart-cast for the rest of the branch.
                obj as StopMedicationDialog
                when (checkedId) {
                    R.id.radioButtonCheck1 -> {
                        val check1 = obj.findCachedView(R.id.radioButtonCheck1) as RadioButton
                        obj.stopType = StopMedicationEntity.STOP_TYPE_SELF
                        if (check1.isChecked) {
                            // clearCheck fires the other group's listener with checkedId -1, which
                            // matches no branch, so the stopType just set is kept.
                            obj.radioGroupStopTypeTwo.clearCheck()
                        }
                    }

                    R.id.radioButtonCheck2 -> {
                        val check1 = obj.findCachedView(R.id.radioButtonCheck2) as RadioButton
                        obj.stopType = StopMedicationEntity.STOP_TYPE_DOCTOR
                        if (check1.isChecked) {
                            obj.radioGroupStopTypeTwo.clearCheck()
                        }
                    }
                }

            }

            // Second group: add or reduce, clearing the first group in the same way.
            1 -> {
                obj as StopMedicationDialog
                when (checkedId) {
                    R.id.radioButtonCheck3 -> {
                        val check1 = obj.findCachedView(R.id.radioButtonCheck3) as RadioButton
                        obj.stopType = StopMedicationEntity.STOP_TYPE_ADD
                        if (check1.isChecked) {
                            obj.radioGroupStopType.clearCheck()
                        }
                    }

                    R.id.radioButtonCheck4 -> {
                        val check1 = obj.findCachedView(R.id.radioButtonCheck4) as RadioButton
                        obj.stopType = StopMedicationEntity.STOP_TYPE_REDUCE
                        if (check1.isChecked) {
                            obj.radioGroupStopType.clearCheck()
                        }
                    }
                }
            }

            else -> {
                // Any other num expects an AddEndEventActivity; a checkedId of -1 from clearing
                // the group leaves endEventType as it was.
                obj as AddEndEventActivity
                when (checkedId) {

                    R.id.radioButtonCheck1 -> {
                        // The first button maps to type 0 and the second button to type 1.
                        obj.endEventType = 0
                    }

                    R.id.radioButtonCheck2 -> {
                        obj.endEventType = 1
                    }
                }
            }
        }
    }
}

/*
 * Reacts to spinner selections on two file-information screens, with type choosing the spinner.
 * Types 0 and 1 store the selected key and show its label for the diabetes-stage and treatment
 * spinners of BSFileInformationActivity. Any other type sets the hypertension flag on
 * BPFileInformationActivity and then has it refresh which inputs are enabled.
 */
package com.caldenex.medical.module.home.bloodSugar

import android.view.View
import android.widget.AdapterView
import com.caldenex.base.base.BaseVBActivity
import com.caldenex.medical.module.home.bloodPressure.BPFileInformationActivity

class BsItemSelectedListener(private val activity: BaseVBActivity<*>, private val type: Int) : AdapterView.OnItemSelectedListener {

    override fun onNothingSelected(parent: AdapterView<*>) {
        when (type) {
            0 -> bindSpinnerOne(parent)
            1 -> bindSpinnerTwo(parent)
            else -> bindSpinnerThree(parent)
        }
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        when (type) {
            0 -> {
                val fileActivity = activity as BSFileInformationActivity
                // Position 0 is the placeholder, so the stored key is cleared and the view shows
                // hintText.
                if (position == 0) {
                    fileActivity.selectedDiabetesStage = ""
                    fileActivity.getDiabetesStageView().text = fileActivity.hintText
                } else {
                    // The keys have no placeholder entry while the values do, so keys are offset
                    // by one. For example, position 2 stores diabetesStageKeys[1] and shows
                    // diabetesStageValues[2].
                    fileActivity.selectedDiabetesStage = fileActivity.diabetesStageKeys[position - 1]
                    fileActivity.getDiabetesStageView().text = fileActivity.diabetesStageValues[position]
                }
            }
            1 -> {
                val fileActivity = activity as BSFileInformationActivity
                if (position == 0) {
                    fileActivity.selectedTreatment = ""
                    fileActivity.getTreatmentView().text = fileActivity.hintText
                } else {
                    // The same offset applies here: position 3 stores treatmentKeys[2] and shows
                    // treatmentValues[3].
                    fileActivity.selectedTreatment = fileActivity.treatmentKeys[position - 1]
                    fileActivity.getTreatmentView().text = fileActivity.treatmentValues[position]
                }
            }
            else -> {
                // The cast is unchecked, so type values other than 0 and 1 must be used only with
                // BPFileInformationActivity.
                val fileActivity = activity as BPFileInformationActivity
                // Only position 0 counts as hypertension. Any other choice empties the duration
                // fields before input enabling is refreshed.
                fileActivity.hasHypertension = position == 0
                if (!fileActivity.hasHypertension) {
                    fileActivity.binding.etHtnYear.setText("")
                    fileActivity.binding.etHtnMonth.setText("")
                    fileActivity.binding.etHtnDay.setText("")
                }
                fileActivity.refreshInputEnabled()
            }
        }
    }

    private fun bindSpinnerOne(parent: AdapterView<*>) {
    }

    private fun bindSpinnerTwo(parent: AdapterView<*>) {
    }

    private fun bindSpinnerThree(parent: AdapterView<*>) {
    }
}

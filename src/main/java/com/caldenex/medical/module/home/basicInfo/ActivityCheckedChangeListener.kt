/*
 * Switches parts of one of two screens on or off from a checkbox, chosen by kind. For kind 0 the
 * activity is treated as AddMedicationActivity: its interval unit and interval time fields are
 * editable with a white background only while checked, and greyed otherwise. For every other kind
 * it is treated as ExerciseHablitsActivity, and the other-exercise input is shown or removed.
 */
package com.caldenex.medical.module.home.basicInfo

import android.view.View
import android.widget.CompoundButton
import com.caldenex.base.base.BaseVBActivity
import com.caldenex.medical.R

class ActivityCheckedChangeListener(private val activity: BaseVBActivity<*>, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            // The cast throws if kind 0 is paired with any other activity. The focusable flags
            // change together with clickable, so the EditText can neither be tapped nor take
            // keyboard focus while unchecked.
            0 -> (activity as AddMedicationActivity).run {
                tvIntervalType.isClickable = isChecked
                tvIntervalType.isEnabled = isChecked
                etIntervalTime.isClickable = isChecked
                etIntervalTime.isFocusable = isChecked
                etIntervalTime.isFocusableInTouchMode = isChecked
                if (isChecked) {
                    tvIntervalType.setBackgroundColor(resources.getColor(R.color.white))
                    etIntervalTime.setBackgroundColor(resources.getColor(R.color.white))
                } else {
                    tvIntervalType.setBackgroundColor(resources.getColor(R.color.color_f4f5f7))
                    etIntervalTime.setBackgroundColor(resources.getColor(R.color.color_f4f5f7))
                }
            }

            else -> (activity as ExerciseHablitsActivity).run {
                if (isChecked) {
                    getOtherExerciseWayInput().visibility = View.VISIBLE
                } else {
                    // GONE rather than INVISIBLE, so the hidden input gives up its layout space.
                    getOtherExerciseWayInput().visibility = View.GONE
                }
            }
        }
    }
}

/*
 * Sets the activity's bpCategory to 1 or 2 from the checked radio button.
 */
package com.caldenex.medical.module.home.bloodPressure

import android.widget.RadioGroup
import com.caldenex.medical.R

class FileCheckedListener(private val activity: BPFileInformationActivity) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Any other checked id leaves bpCategory unchanged.
        when (checkedId) {
            R.id.radioButtonCheck1 -> activity.bpCategory = 1
            R.id.radioButtonCheck2 -> activity.bpCategory = 2
        }
    }
}

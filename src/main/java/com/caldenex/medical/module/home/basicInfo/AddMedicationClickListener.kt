/*
 * Forwards taps on AddMedicationActivity picker rows by kind. Kinds 1 to 3 and any other kind open
 * the matching spinner through performClick, so the spinner's dropdown and item-selected listener
 * handle the choice.
 */
package com.caldenex.medical.module.home.basicInfo

import android.view.View

class AddMedicationClickListener(private val activity: AddMedicationActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.run {
                // Only medication types 0 and 1 have a second-level list; with -1 or any other
                // type the tap does nothing.
                if (medicationType == 0 || medicationType == 1) {
                    getSecondMedicalType()
                }
            }

            1 -> activity.run {
                binding.spinnerMedicationType.performClick()
            }

            2 -> activity.run {
                binding.spinnerHowToTake.performClick()
            }

            3 -> activity.run {
                binding.spinnerFrequencyType.performClick()
            }

            else -> activity.run {
                binding.spinnerIntervalType.performClick()
            }
        }
    }
}

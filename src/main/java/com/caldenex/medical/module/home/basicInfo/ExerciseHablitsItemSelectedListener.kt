/*
 * Copies the three spinner choices of ExerciseHablitsActivity into a selected key and the shown
 * text. The kinds are movement frequency, duration, and, for any other kind, physical activity
 * level. Position 0 of each spinner is a prompt that clears the key to an empty string and shows
 * placeholderText.
 */
package com.caldenex.medical.module.home.basicInfo

import android.view.View
import android.widget.AdapterView

class ExerciseHablitsItemSelectedListener(private val activity: ExerciseHablitsActivity, private val kind: Int) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            0 -> activity.run {
                if (position == 0) {
                    selectedMovementFrequency = ""
                    getMovementFrequencyView().text = placeholderText
                } else {
                    // The key lists have no prompt entry while the value lists do. So position 2
                    // stores movementFrequencyKeys[1] and shows movementFrequencyValues[2]. The
                    // value list must be set, or the !! throws.
                    selectedMovementFrequency = movementFrequencyKeys[position - 1]
                    getMovementFrequencyView().text = movementFrequencyValues!![position]
                }
            }
            1 -> activity.run {
                if (position == 0) {
                    selectedDuration = ""
                    getDurationView().text = placeholderText
                } else {
                    selectedDuration = durationKeys[position - 1]
                    getDurationView().text = durationValues!![position]
                }
            }
            else -> activity.run {
                if (position == 0) {
                    selectedPhysicalActivityLevel = ""
                    getPhysicalActivityLevelView().text = placeholderText
                } else {
                    selectedPhysicalActivityLevel = physicalActivityLevelKeys[position - 1]
                    getPhysicalActivityLevelView().text = physicalActivityLevelValues!![position]
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }
}

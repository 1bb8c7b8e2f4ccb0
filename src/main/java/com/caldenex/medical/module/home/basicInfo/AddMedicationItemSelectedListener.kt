/*
 * Copies spinner choices into AddMedicationActivity's state and shown text, by kind: frequency
 * unit, how-to-take, interval unit, medication type, and for any other kind the second-level type.
 * Spinners with a prompt entry at position 0 store position minus 1, or -1 for the prompt. Their
 * display lists are indexed by the raw position. Choosing a medication type clears the
 * second-level choice, so that spinner must be picked again afterwards.
 */
package com.caldenex.medical.module.home.basicInfo

import android.view.View
import android.widget.AdapterView
import com.caldenex.medical.R

class AddMedicationItemSelectedListener(private val activity: AddMedicationActivity, private val kind: Int) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            0 -> activity.run {
                // The frequency unit is stored as the raw position. Its text is passed with the
                // field to setNumberRangeByUnit, so the field follows the chosen unit.
                frequencyType = position
                tvFrequencyType.text = frequencyTypeDisplayList!![position]
                AddMedicationActivity.setNumberRangeByUnit(etFrequencyTime, tvFrequencyType.text.toString())
            }

            1 -> activity.run {
                if (position == 0) {
                    howToTakeType = -1
                    tvWay.text = selectPrompt
                } else {
                    // Example: position 3 stores howToTakeType 2 but shows
                    // howToTakeDisplayList[3], because display entry 0 is the prompt.
                    howToTakeType = position - 1
                    tvWay.text = howToTakeDisplayList!![position]
                }
            }

            2 -> activity.run {
                intervalType = position
                tvIntervalType.text = intervalTypeDisplayList!![position]
                AddMedicationActivity.setNumberRangeByUnit(etIntervalTime, tvIntervalType.text.toString())
            }

            3 -> activity.run {
                if (position == 0) {
                    medicationType = -1
                    tvType.text = selectPrompt
                } else {
                    medicationType = position - 1
                    tvType.text = medicationTypeDisplayList!![position]
                }

                // isAsNeeded is true only when the shown type text equals this literal. In that
                // case the five title rows below stop being marked required.
                isAsNeeded = tvType.text == "其他"

                if (isAsNeeded) {
                    binding.medicationDateTitle.isRequired = false
                    binding.riDosageTitle.isRequired = false
                    binding.riWayTitle.isRequired = false
                    binding.riNumberTitle.isRequired = false
                    binding.riStartTimeTitle.isRequired = false
                } else {
                    binding.medicationDateTitle.isRequired = true
                    binding.riDosageTitle.isRequired = true
                    binding.riWayTitle.isRequired = true
                    binding.riNumberTitle.isRequired = true
                    binding.riStartTimeTitle.isRequired = true
                }

                // An earlier second-level choice belonged to the old type, so it is reset to -1
                // and the free-text field is hidden and emptied.
                secondTypeIndex = -1
                tvBloodPressureType.text = ""
                etBsOtherType.visibility = View.INVISIBLE
                etBsOtherType.setText("")
                tvBloodPressureType.visibility = if (medicationType == 0 || medicationType == 1) View.VISIBLE else View.INVISIBLE
                binding.ivSecondMedicationType.visibility = if (medicationType == 0 || medicationType == 1) View.VISIBLE else View.INVISIBLE
                if (medicationType == 0) {
                    tvBloodPressureType.setHint(R.string.str_medication_type_bp)
                } else if (medicationType == 1) {
                    tvBloodPressureType.setHint(R.string.str_medication_type_bs)
                }
            }
            else ->
                activity.run {
                    // isVisibleOnStart swallows the first selection event, which a Spinner fires
                    // on its initial layout, so the starting position does not overwrite
                    // secondTypeIndex.
                    if (isVisibleOnStart) {
                        isVisibleOnStart = false
                    } else {
                        secondTypeIndex = position
                        tvBloodPressureType.text = secondTypeNames!![position]
                        // For medication type 1, picking the entry with this literal text swaps
                        // the text view and arrow for the free-text field and focuses it. Any
                        // other pick empties that field.
                        if (medicationType == 1 && tvBloodPressureType.text == "其他") {
                            etBsOtherType.visibility = View.VISIBLE
                            binding.ivSecondMedicationType.visibility = View.INVISIBLE
                            tvBloodPressureType.visibility = View.INVISIBLE
                            etBsOtherType.requestFocus()
                        } else {
                            etBsOtherType.setText("")
                        }
                    }
                }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
            else -> {}
        }
    }
}

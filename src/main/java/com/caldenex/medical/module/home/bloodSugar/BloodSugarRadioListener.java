/*
 * Makes three radio groups behave as one choice. Each group gets its own instance of this
 * listener, told apart by groupIndex. When a button in one group becomes checked, the listener
 * clears the other two groups, stores that button's string code in the fragment's selectedType and
 * calls updateViews. Index 0 clears radioGroup2 and radioGroup3, index 1 clears radioGroup1 and
 * radioGroup3, and any other index clears radioGroup1 and radioGroup2.
 */
package com.caldenex.medical.module.home.bloodSugar;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.caldenex.medical.R;

/**
 * Needs the fragment's views to exist when an event arrives, since every branch casts
 * findCachedView results straight to RadioButton or RadioGroup.
 */
public final class BloodSugarRadioListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Selects the switch branch, which decides the buttons recognised and the two groups cleared;
     * any value other than 0 or 1 falls to the default branch.
     */
    public final int groupIndex;

    /**
     * Fragment that owns the cached views, the selectedType field and updateViews, all driven by
     * each change.
     */
    public final BSTrendFragment fragment;

    public BloodSugarRadioListener(BSTrendFragment fragment, int groupIndex) {
        this.groupIndex = groupIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // RadioGroup reports -1 when clearCheck empties a group, and -1 matches no id here, so an
        // id not listed for this groupIndex leaves selectedType untouched. That is why clearing
        // the other groups below can re-enter their listeners without effect.
        switch (groupIndex) {
            case 0:
                int ivOneHour = R.id.btnAfterBreakfast;
                if (checkedId == ivOneHour) {
                    // The update runs only when the reported button is actually checked in the
                    // fragment's view, not merely named in the event.
                    if (((RadioButton) fragment.findCachedView(ivOneHour)).isChecked()) {
                        ((RadioGroup) fragment.findCachedView(R.id.radioGroup2)).clearCheck();
                        ((RadioGroup) fragment.findCachedView(R.id.radioGroup3)).clearCheck();
                        // Example: tapping btnAfterBreakfast under index 0 empties radioGroup2 and
                        // radioGroup3 and sets selectedType to "3". selectedType is assigned
                        // before updateViews, so the redraw sees the new code.
                        fragment.selectedType = "3";
                        fragment.updateViews();
                    }
                } else {
                    int ivTwoHour = R.id.btnAfterLunch;
                    if (checkedId == ivTwoHour) {
                        if (((RadioButton) fragment.findCachedView(ivTwoHour)).isChecked()) {
                            ((RadioGroup) fragment.findCachedView(R.id.radioGroup2)).clearCheck();
                            ((RadioGroup) fragment.findCachedView(R.id.radioGroup3)).clearCheck();
                            // btnAfterLunch gives "5", btnBeforeLunch "4" and btnLimosis "2", each
                            // clearing the same two groups.
                            fragment.selectedType = "5";
                            fragment.updateViews();
                        }
                    } else {
                        int ivTWolfHour = R.id.btnBeforeLunch;
                        if (checkedId == ivTWolfHour) {
                            if (((RadioButton) fragment.findCachedView(ivTWolfHour)).isChecked()) {
                                ((RadioGroup) fragment.findCachedView(R.id.radioGroup2)).clearCheck();
                                ((RadioGroup) fragment.findCachedView(R.id.radioGroup3)).clearCheck();
                                fragment.selectedType = "4";
                                fragment.updateViews();
                            }
                        } else {
                            int ivBeforeMeal = R.id.btnLimosis;
                            if (checkedId == ivBeforeMeal) {
                                if (((RadioButton) fragment.findCachedView(ivBeforeMeal)).isChecked()) {
                                    ((RadioGroup) fragment.findCachedView(R.id.radioGroup2)).clearCheck();
                                    ((RadioGroup) fragment.findCachedView(R.id.radioGroup3)).clearCheck();
                                    fragment.selectedType = "2";
                                    fragment.updateViews();
                                }
                            }
                        }
                    }
                }
                break;
            // Same pattern for index 1: btnAfterDinner gives "7", btnBeforeBed "8", btnBeforeDawn
            // "9" and btnBeforeDinner "6", each clearing radioGroup1 and radioGroup3.
            case 1:
                int beforeMealOne = R.id.btnAfterDinner;
                if (checkedId == beforeMealOne) {
                    if (((RadioButton) fragment.findCachedView(beforeMealOne)).isChecked()) {
                        ((RadioGroup) fragment.findCachedView(R.id.radioGroup1)).clearCheck();
                        ((RadioGroup) fragment.findCachedView(R.id.radioGroup3)).clearCheck();
                        fragment.selectedType = "7";
                        fragment.updateViews();
                    }
                } else {
                    int beforeMealTwo = R.id.btnBeforeBed;
                    if (checkedId == beforeMealTwo) {
                        if (((RadioButton) fragment.findCachedView(beforeMealTwo)).isChecked()) {
                            ((RadioGroup) fragment.findCachedView(R.id.radioGroup1)).clearCheck();
                            ((RadioGroup) fragment.findCachedView(R.id.radioGroup3)).clearCheck();
                            fragment.selectedType = "8";
                            fragment.updateViews();
                        }
                    } else {
                        int beforeMealThree = R.id.btnBeforeDawn;
                        if (checkedId == beforeMealThree) {
                            if (((RadioButton) fragment.findCachedView(beforeMealThree)).isChecked()) {
                                ((RadioGroup) fragment.findCachedView(R.id.radioGroup1)).clearCheck();
                                ((RadioGroup) fragment.findCachedView(R.id.radioGroup3)).clearCheck();
                                fragment.selectedType = "9";
                                fragment.updateViews();
                            }
                        } else {
                            //餐前6
                            int beforeMeal = R.id.btnBeforeDinner;
                            if (checkedId == beforeMeal) {
                                if (((RadioButton) fragment.findCachedView(beforeMeal)).isChecked()) {
                                    ((RadioGroup) fragment.findCachedView(R.id.radioGroup1)).clearCheck();
                                    ((RadioGroup) fragment.findCachedView(R.id.radioGroup3)).clearCheck();
                                    fragment.selectedType = "6";
                                    fragment.updateViews();
                                }
                            }
                        }
                    }
                }
                break;
            // Default branch: btnBeforeBeforeDawn gives "1" and btnUnselected gives "0", each
            // clearing radioGroup1 and radioGroup2. Any other id changes nothing.
            default:
                int idBeBeBeforeDawn = R.id.btnBeforeBeforeDawn;
                if (checkedId == idBeBeBeforeDawn) {
                    if (((RadioButton) fragment.findCachedView(idBeBeBeforeDawn)).isChecked()) {
                        ((RadioGroup) fragment.findCachedView(R.id.radioGroup1)).clearCheck();
                        ((RadioGroup) fragment.findCachedView(R.id.radioGroup2)).clearCheck();
                        fragment.selectedType = "1";
                        fragment.updateViews();
                    }
                } else {
                    int idUnselected = R.id.btnUnselected;
                    if (checkedId == idUnselected) {
                        if (((RadioButton) fragment.findCachedView(idUnselected)).isChecked()) {
                            ((RadioGroup) fragment.findCachedView(R.id.radioGroup1)).clearCheck();
                            ((RadioGroup) fragment.findCachedView(R.id.radioGroup2)).clearCheck();
                            fragment.selectedType = "0";
                            fragment.updateViews();
                        }
                    }
                }
                break;
        }
    }
}

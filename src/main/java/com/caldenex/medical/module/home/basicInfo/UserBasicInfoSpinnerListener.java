/*
 * Applies selections from four spinners on the user basic info screen to the activity's binding.
 * Each spinner is guarded by a flag on the activity, and the listener clears that flag after one
 * accepted pick. Ids 0, 1 and the default fill itemEducation, itemJob and itemMarital from
 * relationOptions, yesNoOptions and genderOptions, showing an empty string for position 0. Id 2
 * puts an occupation name into titleText. Until the activity sets a flag to true again, later
 * picks on that spinner are ignored.
 */
package com.caldenex.medical.module.home.basicInfo;

import android.view.View;
import android.widget.AdapterView;

import app.databinding.BaseBasicInfoBinding;

/**
 * 用户基本信息
 */
public final class UserBasicInfoSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final int spinnerId;

    public final UserBasicInfoActivity activity;

    public UserBasicInfoSpinnerListener(UserBasicInfoActivity activity, int spinnerId) {
        this.spinnerId = spinnerId;
        this.activity = activity;
    }

    private void resetSpinnerOne(AdapterView parent) {
    }

    private void resetSpinnerTwo(AdapterView parent) {
    }

    private void resetSpinnerThree(AdapterView parent) {
    }

    private void resetSpinnerFour(AdapterView parent) {

    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {

// 根据 spinnerId 进行区分
        switch (spinnerId) {

            case 0:
                UserBasicInfoActivity activity = this.activity;
                if (activity.relationSpinnerReady &&
                        position < activity.relationOptions.size()) {

                    // Position 0 always gives an empty value; position 2, for example, shows
                    // relationOptions.get(2).
                    String relationValue = position == 0 ? null : (String) activity.relationOptions.get(position);
                    ((BaseBasicInfoBinding) activity.getBinding()).itemEducation.setValue(
                            relationValue == null ? "" : relationValue
                    );
                    // relationCodes is read at the same position as relationOptions, so the two
                    // lists must line up entry by entry, and relationCodes needs more than
                    // position entries.
                    activity.getViewModel2().selectedRelationCode.setValue(
                            activity.relationCodes.get(position)
                    );
                    // Cleared only after both updates, so a pick that fails the guard leaves the
                    // flag set for the next one.
                    activity.relationSpinnerReady = false;

                }
                break;
            case 1:
                activity = this.activity;
                if (activity.yesNoSpinnerReady &&
                        position >= 0 &&
                        position < activity.yesNoOptions.size()) {

                    String yesNoValue = position == 0 ? null : (String) activity.yesNoOptions.get(position);
                    ((BaseBasicInfoBinding) activity.getBinding()).itemJob.setValue(
                            yesNoValue == null ? "" : yesNoValue
                    );
                    activity.yesNoSpinnerReady = false;

                }
                break;
            case 2:
                activity = this.activity;
                // Only position 0 and positions 1 to occupationNames.size() are handled; a larger
                // position changes nothing and leaves occupationPendingClick true.
                if (activity.occupationPendingClick) {
                    // occupationNames has no entry for the placeholder, so the name comes from
                    // index position - 1; position 3 shows occupationNames.get(2).
                    if (position > 0 && position <= activity.occupationNames.size()) {
                        // 点击"请选择"以外的职业
                        activity.selectedOccupationIndex = position;
                        ((BaseBasicInfoBinding) activity.getBinding()).titleText.setText((CharSequence) activity.occupationNames.get(position - 1));
                        activity.occupationPendingClick = false;
                    } else if (position == 0) {
                        // 点击"请选择"
                        activity.selectedOccupationIndex = 0;
                        ((BaseBasicInfoBinding) activity.getBinding()).titleText.setText("请选择");
                        activity.occupationPendingClick = false;
                    }
                }
                break;
            // Every id other than 0, 1 and 2 takes this branch.
            default:

                activity = this.activity;
                if (activity.genderSpinnerReady &&
                        position >= 0 &&
                        position < activity.genderOptions.size()) {

                    String genderValue = position == 0 ? null : (String) activity.genderOptions.get(position);
                    ((BaseBasicInfoBinding) activity.getBinding()).itemMarital.setValue(
                            genderValue == null ? "" : genderValue
                    );
                    activity.genderSpinnerReady = false;

                }
                break;

        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
        // Reads the id only; the flags and shown values stay as they were.
        int spinnerId = this.spinnerId;
    }
}

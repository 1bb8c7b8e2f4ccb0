/*
 * Reacts to selections in the drinking, living-alone and smoking spinners of the life habit
 * screen. It records the picked position in the matching index field of the activity, shows the
 * item text in the matching view, and colours that view. Position 0 gets color_999999 and any
 * other position baseColorBlack, so the colour follows the latest pick. Views are looked up with
 * findViewById on every call, and each must be a TextView for the casts to hold.
 */
package com.caldenex.medical.module.home.basicInfo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.caldenex.medical.R;

import androidx.core.content.ContextCompat;

/**
 * 生活习惯饮酒、吸烟、独居变更监听
 */
public final class LifeHabitSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final int spinnerId;
    public final LifeHabitActivity activity;

    public LifeHabitSpinnerListener(LifeHabitActivity activity, int spinnerId) {
        this.spinnerId = spinnerId;
        this.activity = activity;
    }


    private void resetSmokingSelection(AdapterView parent) {

    }

    private void resetLiveAloneSelection(AdapterView parent) {
    }

    private void resetDrinkSelection(AdapterView parent) {

    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
// 根据 spinnerId 进行区分
        switch (spinnerId) {
            // Id 0 drives drinkingIndex and drinkNumber, id 1 drives liveAloneIndex and
            // liveAloneValue, and every other id drives smokingIndex and smokingNumber.
            case 0:
                LifeHabitActivity activity = this.activity;
                // The index is stored before the colour test, and the test reads it back, so the
                // two always agree; picking position 2 stores 2 and colours the text black.
                activity.drinkingIndex = position;
                TextView tv = (TextView) activity.findViewById(R.id.drinkNumber);
                Object obj = null;
                // As in the other branches, a null parent or null item ends up as the text null
                // through String.valueOf.
                obj = parent != null ? parent.getItemAtPosition(position) : null;
                tv.setText(String.valueOf(obj));
                if (activity.drinkingIndex == 0) {
                    ((TextView) activity.findViewById(R.id.drinkNumber)).setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                } else {
                    ((TextView) activity.findViewById(R.id.drinkNumber)).setTextColor(ContextCompat.getColor(activity, R.color.baseColorBlack));
                }
                break;


            case 1:
                LifeHabitActivity activity2 = this.activity;
                activity2.liveAloneIndex = position;
                ((TextView) activity2.findViewById(R.id.liveAloneValue)).setText(
                        String.valueOf(parent != null ? parent.getItemAtPosition(position) : null)
                );
                if (activity2.liveAloneIndex == 0) {
                    ((TextView) activity2.findViewById(R.id.liveAloneValue)).setTextColor(ContextCompat.getColor(activity2, R.color.color_999999));
                } else {
                    ((TextView) activity2.findViewById(R.id.liveAloneValue)).setTextColor(ContextCompat.getColor(activity2, R.color.baseColorBlack));

                }
                break;

            // This is the last branch, so it needs no break.
            default:
                LifeHabitActivity activity3 = this.activity;
                activity3.smokingIndex = position;
                ((TextView) activity3.findViewById(R.id.smokingNumber)).setText(
                        String.valueOf(parent != null ? parent.getItemAtPosition(position) : null)
                );
                if (activity3.smokingIndex == 0) {
                    ((TextView) activity3.findViewById(R.id.smokingNumber)).setTextColor(ContextCompat.getColor(activity3, R.color.color_999999));
                } else {
                    ((TextView) activity3.findViewById(R.id.smokingNumber)).setTextColor(ContextCompat.getColor(activity3, R.color.baseColorBlack));
                }
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
        // The id is read but nothing changes, so the indexes and texts keep their last values.
        int spinnerId = this.spinnerId;

    }
}

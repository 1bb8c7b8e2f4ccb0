/*
 * Listens to spinners on the health status screen and shows the picked item as text. Each
 * selection reads its target view from activity.getBinding() at that moment, so the listener keeps
 * no view of its own.
 */
package com.caldenex.medical.module.home.basicInfo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * spinnerId 0 writes the picked item to shitDayNumber, and any other id writes it to
 * shitTimesNumber.
 */
public final class HealthStatusSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final int spinnerId;
    public final HealthStatusActivity activity;

    public HealthStatusSpinnerListener(HealthStatusActivity activity, int spinnerId) {
        this.spinnerId = spinnerId;
        this.activity = activity;
    }

    private void resetSpinnerOne(AdapterView parent) {

    }

    private void resetSpinnerTwo(AdapterView parent) {

    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        switch (spinnerId) {
            case 0: {
                HealthStatusActivity activity = this.activity;
                TextView textView = activity.getBinding().shitDayNumber;
                // The ternary yields an Object, so String.valueOf(Object) is used. A null parent
                // or a null item shows the four letters null; otherwise the item's toString() is
                // shown.
                textView.setText(String.valueOf(parent != null ? parent.getItemAtPosition(position) : null));
                break;
            }
            // Every id other than 0, including negative ones, lands here, so the second spinner
            // can use any other id.
            default: {
                HealthStatusActivity activity = this.activity;
                TextView textView = activity.getBinding().shitTimesNumber;
                textView.setText(String.valueOf(parent != null ? parent.getItemAtPosition(position) : null));
            }
        }
    }


    /**
     * Nothing is cleared when the selection empties, so the text view keeps its last value.
     */
    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}

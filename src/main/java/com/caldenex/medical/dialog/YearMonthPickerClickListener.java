/*
 * Click handler for WheelDatePickerDialog. Action 0 only closes the dialog. Any other action
 * checks that the chosen date is not in the future and sends only its year and month to the
 * listener before closing. The day wheel is still read, so the whole date must parse and must not
 * be after now.
 */
package com.caldenex.medical.dialog;

import android.view.View;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import kotlin.text.Regex;

public final class YearMonthPickerClickListener implements View.OnClickListener {

    public final int action;
    public final WheelDatePickerDialog dialog;

    public YearMonthPickerClickListener(WheelDatePickerDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                WheelDatePickerDialog closingDialog = this.dialog;

                closingDialog.dismiss();
                break;

            default:
                WheelDatePickerDialog pickerDialog = this.dialog;

                if (pickerDialog.saveListener != null) {
                    // While any wheel is still moving this returns without dismissing, so the user
                    // must tap again once it stops.
                    if (pickerDialog.yearWheel.isScrolling || pickerDialog.monthWheel.isScrolling || pickerDialog.dayWheel.isScrolling) {
                        return;
                    }
                    String currentYear = pickerDialog.yearWheel.getSelectedItem();
                    String currentMonth = pickerDialog.monthWheel.getSelectedItem();
                    String date = currentYear + "/" + currentMonth + "/";
                    String currentDay = pickerDialog.dayWheel.getSelectedItem();
                    // 判断所选日期是否大于今天
                    long times;
                    String formatTime = date + currentDay;
                    if (formatTime != null && formatTime.contains("/")) {
                        // Turns "Y/03/07" into "Y-03-07" to fit the yyyy-MM-dd pattern.
                        formatTime = new Regex("/").replace(formatTime, "-");
                    }
                    DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        // The result is midnight of that day in the default time zone, so today
                        // passes the check.
                        times = sdf.parse(formatTime).getTime();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure gives 0, which is never after now, so it does not block
                        // the save.
                        times = 0;
                    }
                    if (times > System.currentTimeMillis()) {
                        // A future date keeps the dialog open and calls no listener.
                        return;
                    }
                    // The day is dropped here, so year "Y" and month "03" are sent as "Y-03".
                    pickerDialog.saveListener.onDateSelected(pickerDialog.yearWheel.getSelectedItem() + "-" + pickerDialog.monthWheel.getSelectedItem());
                }
                pickerDialog.dismiss();
                break;
        }
    }
}

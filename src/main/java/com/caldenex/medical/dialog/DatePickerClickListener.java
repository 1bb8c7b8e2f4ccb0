/*
 * Click handler for a birthday picker dialog, reading its public wheel and listener fields
 * directly. Action 0 only closes the dialog. Any other action checks that the chosen year, month
 * and day are not in the future, sends them to the listener as year-month-day and closes the
 * dialog.
 */
package com.caldenex.medical.dialog;

import android.view.View;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import kotlin.text.Regex;

public final class DatePickerClickListener implements View.OnClickListener {

    public final int action;
    public final BirthdayPickerDialog dialog;

    public DatePickerClickListener(BirthdayPickerDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                BirthdayPickerDialog closingDialog = this.dialog;

                closingDialog.dismiss();
                break;

            default:
                BirthdayPickerDialog pickerDialog = this.dialog;

                if (pickerDialog.saveListener != null) {
                    // While any wheel is still moving this returns without dismissing, so a
                    // half-scrolled value is never sent and the user must tap again.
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
                        // Turns "Y/03/07" into "Y-03-07" so it matches the yyyy-MM-dd pattern
                        // below.
                        formatTime = new Regex("/").replace(formatTime, "-");
                    }
                    DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        // The result is midnight of that day in the default time zone, so today's
                        // date is never after the current time and is accepted.
                        times = sdf.parse(formatTime).getTime();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // An unparsable date gives 0, which is never after now, so it is not
                        // blocked.
                        times = 0;
                    }
                    if (times > System.currentTimeMillis()) {
                        // A future date leaves the dialog open and calls no listener.
                        return;
                    }
                    pickerDialog.saveListener.onItemSelected(pickerDialog.yearWheel.getSelectedItem() + "-" + pickerDialog.monthWheel.getSelectedItem() + "-" + pickerDialog.dayWheel.getSelectedItem());
                }
                pickerDialog.dismiss();
                break;
        }
    }
}

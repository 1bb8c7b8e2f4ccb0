package com.caldenex.medical.dialog;

/**
 * Receives the picked date of the year-month picker as "yyyy-MM".
 */
public interface DatePickerSaveListener {
    void onDateSelected(String date);
}

package com.caldenex.medical.dialog;

/**
 * Declares no methods, so the year-month click handler casts the listener before calling it.
 */
public interface DatePickerSaveListener {
}

/*
 * Receives one chosen wheel value, such as a year-month-day string.
 */
package com.caldenex.medical.dialog;

public interface OnItemSelectedListener {
    void onItemSelected(String item);
}

/*
 * Receives the organization picked on the wheel when Save is tapped.
 */
package com.caldenex.medical.dialog;

public interface OnSaveListener {
    void onSave(String organization);
}

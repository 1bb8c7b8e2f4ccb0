/*
 * Click handler for the two buttons of OrganizationSelectorDialog. Action 0 only closes the
 * dialog. Any other action sends the wheel's selected item to the dialog's save listener, if one
 * is set, and then closes it.
 */
package com.caldenex.medical.dialog;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {

    public final int action;
    public final OrganizationSelectorDialog dialog;

    public ButtonClickListener(OrganizationSelectorDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                OrganizationSelectorDialog closingDialog = this.dialog;

                closingDialog.dismiss();
                break;

            default:
                OrganizationSelectorDialog selectorDialog = this.dialog;
                // With no listener set, Save still dismisses the dialog and the choice is dropped.
                if (selectorDialog.saveListener != null) {
                    selectorDialog.saveListener.onSave(selectorDialog.wheelView.getSelectedItem());
                }
                selectorDialog.dismiss();
                break;
        }
    }
}

/*
 * Handles the photo source dialog's cancel entry; the View argument is ignored.
 */
package com.caldenex.medical.dialog

import android.view.View

/**
 * Only dismisses the dialog; no selection callback is invoked.
 */
internal class PhotoSourceSelectDialogCancelClick(private val dialog: PhotoSourceSelectDialog) : (View) -> Unit {

    override fun invoke(it: View) {
        dialog.dismiss()
    }
}

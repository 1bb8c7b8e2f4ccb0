/*
 * Handles the upload dialog's cancel entry; the View argument is ignored.
 */
package com.caldenex.medical.dialog

import android.view.View

/**
 * Only dismisses the dialog; no selection callback is invoked.
 */
internal class MedicalInfoUploadDialogCancelClick(private val dialog: MedicalInfoUploadDialog) : (View) -> Unit {

    override fun invoke(it: View) {
        dialog.dismiss()
    }
}

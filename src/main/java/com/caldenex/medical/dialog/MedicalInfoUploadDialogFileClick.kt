/*
 * Handles the upload dialog's file entry by calling the dialog's onFileSelected and then closing
 * it.
 */
package com.caldenex.medical.dialog

import android.view.View

internal class MedicalInfoUploadDialogFileClick(private val dialog: MedicalInfoUploadDialog) : (View) -> Unit {

    override fun invoke(it: View) {
        // The file callback runs before dismiss, while the dialog is still showing.
        dialog.onFileSelected()
        dialog.dismiss()
    }
}

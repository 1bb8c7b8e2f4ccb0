/*
 * Handles the upload dialog's album entry by calling the dialog's onAlbumSelected and then closing
 * it.
 */
package com.caldenex.medical.dialog

import android.view.View

internal class MedicalInfoUploadDialogAlbumClick(private val dialog: MedicalInfoUploadDialog) : (View) -> Unit {

    override fun invoke(it: View) {
        // The album callback runs before dismiss, while the dialog is still showing.
        dialog.onAlbumSelected()
        dialog.dismiss()
    }
}

/*
 * Handles the photo source dialog's camera entry by calling onCameraSelected and then closing the
 * dialog.
 */
package com.caldenex.medical.dialog

import android.view.View

internal class PhotoSourceSelectDialogCameraClick(private val dialog: PhotoSourceSelectDialog) : (View) -> Unit {

    override fun invoke(it: View) {
        // The camera callback runs before dismiss, while the dialog is still showing.
        dialog.onCameraSelected()
        dialog.dismiss()
    }
}

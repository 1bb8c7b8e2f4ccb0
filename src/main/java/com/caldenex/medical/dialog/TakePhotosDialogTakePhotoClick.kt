/*
 * Handles the take photos dialog's camera entry by calling onTakePhoto and then closing the
 * dialog.
 */
package com.caldenex.medical.dialog

import android.widget.TextView

internal class TakePhotosDialogTakePhotoClick(private val dialog: TakePhotosDialog) : (TextView) -> Unit {

    override fun invoke(it: TextView) {
        // The photo callback runs before dismiss, while the dialog is still showing.
        dialog.onTakePhoto()
        dialog.dismiss()
    }
}

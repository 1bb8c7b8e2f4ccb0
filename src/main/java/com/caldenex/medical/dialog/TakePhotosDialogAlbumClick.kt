/*
 * Handles the take photos dialog's album entry by calling onAlbum and then closing the dialog.
 */
package com.caldenex.medical.dialog

import android.widget.TextView

internal class TakePhotosDialogAlbumClick(private val dialog: TakePhotosDialog) : (TextView) -> Unit {

    override fun invoke(it: TextView) {
        // The album callback runs before dismiss, while the dialog is still showing.
        dialog.onAlbum()
        dialog.dismiss()
    }
}

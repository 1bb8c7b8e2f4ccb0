/*
 * The Button argument is ignored; the handler only acts on the table dialog it received at
 * construction.
 */
package com.caldenex.medical.dialog

import android.widget.Button

/**
 * Button click handler that only dismisses the dialog, nothing else.
 */
internal class BPTableDescDialogOkClick(private val dialog: BPTableDescDialog) : (Button) -> Unit {

    override fun invoke(it: Button) {
        dialog.dismiss()
    }
}

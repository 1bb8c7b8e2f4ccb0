/*
 * Handles clicks on a ConfirmDialog button: it always dismisses the dialog, then runs title (index
 * 0) or content (any other index) only when that property holds a () -> Unit.
 */
package com.caldenex.medical.dialog

import android.view.View

class DialogButtonListener(private val dialog: ConfirmDialog, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                dialog.dismiss()
                (dialog.title as? () -> Unit)?.invoke()

            }
            else -> {
                dialog.dismiss()
                (dialog.content as? () -> Unit)?.invoke()
            }
        }
    }
}

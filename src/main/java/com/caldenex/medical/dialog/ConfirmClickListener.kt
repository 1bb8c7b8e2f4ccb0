/*
 * Button listener for ConfirmDialog that dismisses the dialog, then runs cancelAction when num is
 * 0 or saveAction otherwise; a null action is skipped.
 */
package com.caldenex.medical.dialog

import android.view.View

class ConfirmClickListener(
        private val dialog: ConfirmDialog,
        private val num: Int

) : View.OnClickListener {

    override fun onClick(v: View) {
        when (num) {
            0 -> {
                dialog.dismiss()
                dialog.cancelAction?.invoke()
            }
            else -> {
                dialog.dismiss()
                dialog.saveAction?.invoke()
            }
        }
    }
}

/*
 * Handles clicks on UpdateTipDialog. Code 0 dismisses the dialog and then runs cancelCallback. Any
 * other code runs sureCallback with an empty string and leaves the dialog open.
 */
package com.caldenex.medical.version

import android.view.View

class DialogButtonClickListener(val dialog: UpdateTipDialog, val click: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (click) {
            0 -> {
                dialog.dismiss()
                dialog.cancelCallback?.invoke()
            }
            else -> {
                dialog.sureCallback?.invoke("")
            }
        }
    }
}

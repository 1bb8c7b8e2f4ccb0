/*
 * Handles clicks on UpdateDialogFragment. Code 0 dismisses the dialog and then runs
 * cancelCallback. Code 1 and every other code run sureCallback with an empty string and keep the
 * dialog open.
 */
package com.caldenex.medical.version

import android.view.View

class UpdateDialogClickListener(val dialog: UpdateDialogFragment, val click: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (click) {
            0 -> {
                dialog.dismiss()
                dialog.cancelCallback?.invoke()
            }
            1 -> {
                dialog.sureCallback?.invoke("")
            }
            else -> {
                dialog.sureCallback?.invoke("")
            }
        }
    }
}

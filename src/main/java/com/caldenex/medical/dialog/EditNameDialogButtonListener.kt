/*
 * One click listener class serves both buttons of an edit dialog; the action value passed at
 * construction picks cancel or confirm.
 */
package com.caldenex.medical.dialog

import android.view.View
import app.tasks.ViewUtils

/**
 * Action 0 only dismisses; any other value dismisses, then passes the field's text to callback.
 */
class EditNameDialogButtonListener(val dialog: EditNameDialog, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                // Dismiss runs first, so editText is read after the dialog closes; when callback
                // is null nothing is delivered.
                dialog.dismiss()
                dialog.callback?.invoke(ViewUtils.getText(dialog.editText))
            }
        }
    }
}

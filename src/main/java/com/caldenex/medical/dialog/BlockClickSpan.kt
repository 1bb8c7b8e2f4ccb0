/*
 * Clickable span for the agreement text in ConfirmDialog: on a tap, type 0 runs the dialog's
 * cancelAction and any other type runs its saveAction, and a null action is skipped.
 */
package com.caldenex.medical.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.caldenex.medical.R

/**
 *  Description : 点击
 */


class BlockClickSpan(private val dialog: ConfirmDialog, private val type:Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        when (type) {
            0 -> dialog.cancelAction?.invoke()
            else -> dialog.saveAction?.invoke()
        }
    }

    /**
     * Both types paint the text in baseColorAppRed without an underline, after super applies the
     * default link styling.
     */
    override fun updateDrawState(ds: TextPaint) {
        when (type) {
            0 -> {
                super.updateDrawState(ds)
                ds.color = dialog.context.resources.getColor(R.color.baseColorAppRed)
                ds.isUnderlineText = false
            }

            else -> {
                super.updateDrawState(ds)
                ds.color = dialog.context.resources.getColor(R.color.baseColorAppRed)
                ds.isUnderlineText = false
            }
        }
    }

}

/*
 * Shows an email entry dialog nine tenths of the screen wide. ClickActionListener action 0
 * validates the confirm tap and hands the entered address to callback.
 */
package com.caldenex.medical.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.caldenex.medical.R

class ReceiveEmailDialog(context: Context, val callback: ((String) -> Unit)?) :
    AlertDialog(context, R.style.DialogStyle) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses the same keyboard setup as EditNameDialog, so the email field can take input right
        // away.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val d = window?.windowManager?.defaultDisplay // 为获取屏幕宽、高

        val p = window?.attributes // 获取对话框当前的参数值

        // A 1080-pixel-wide display gives a width of 972; with no display, the width becomes 0.
        p?.width = ((d?.width ?: 0) * 0.9).toInt() // 宽度设置为屏幕的0.9

        window?.attributes = p
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_receive_email, null)
        view.findViewById<View>(R.id.tvSure).setOnClickListener (ClickActionListener(0, this))

        setContentView(view)
    }
}

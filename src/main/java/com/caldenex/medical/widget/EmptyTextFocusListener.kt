/*
 * Shows defaultFlag in a centered short toast when the field loses focus while the tvValue
 * TextView inside item is empty, reusing the single Toast held in AppGlobals.
 */
package com.caldenex.medical.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.caldenex.medical.R
import app.common.AppGlobals

class EmptyTextFocusListener
/**
 * 焦点监听器
 * @param context     上下文
 * @param defaultFlag 为空时提示的文字
 */
(val item: UserBasicInfoItem, val context: Context, val defaultFlag: String) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val text = (item.findViewById<View>(R.id.tvValue) as TextView).text
        // Fires only on focus loss with empty text, and an empty defaultFlag shows nothing.
        if (text.length == 0 && !hasFocus) {
            if (defaultFlag.length != 0) {
                if (AppGlobals.toast == null) {
                    AppGlobals.toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
                    AppGlobals.toast?.setGravity(Gravity.CENTER, 0, 0)
                }
                AppGlobals.toast?.setText(defaultFlag)
                AppGlobals.toast?.show()
            }
        }
    }

}

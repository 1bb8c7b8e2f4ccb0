/*
 * Reacts to focus changes on form fields in one of two modes chosen by kind. For 0 it attaches
 * payload as a NumberInputWatcher to the EditText on focus and detaches it on blur. For any other
 * kind it treats boundView as a UserBasicInfoItem and, when focus leaves an empty tvValue, shows
 * payload as a message through a Toast kept in AppGlobals.
 */
package com.caldenex.medical.module.home.biochemicalIndicator.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.caldenex.medical.R
import com.caldenex.medical.widget.UserBasicInfoItem
import app.common.AppGlobals

class IndicatorFocusListener constructor(
    private val boundView: View,
    private val kind: Int,
    private val payload: Any
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (kind) {
            // the watcher is attached only while the field has focus
            0 -> {
                if (hasFocus) {
                    (boundView as EditText).addTextChangedListener(payload as NumberInputWatcher)
                } else {
                    (boundView as EditText).removeTextChangedListener(payload as NumberInputWatcher)
                }
            }
            // payload is the message shown when the value is left empty
            else -> {
                val item = (boundView as UserBasicInfoItem)
                val valueView = item.findViewById<TextView>(R.id.tvValue)
                val content = valueView.text
                if (content.isEmpty() && !hasFocus && (payload as String).isNotEmpty()) {
                    val context: Context = item.context
                    // The Toast in AppGlobals is created on first use and then reused, so each new
                    // message replaces the text of the last one.
                    if (AppGlobals.toast == null) {
                        val toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
                        AppGlobals.toast = toast
                        toast?.setGravity(Gravity.CENTER, 0, 0)
                    }
                    AppGlobals.toast?.setText(payload)
                    AppGlobals.toast?.show()
                }
            }
        }
    }
}

/*
 * Caps an editable text at maxLength characters and keeps the tvWordCount label inside layout in
 * step. After each edit it cuts any surplus from the end, shows a prompt string through the toast
 * shared in AppGlobals, then writes the count as "length/maxLength". Both mode branches do the
 * same work and differ only in the view type that layout is cast to for its resources.
 */
package com.caldenex.medical.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import com.caldenex.medical.R
import app.common.AppGlobals

class WordLimitWatcher(val maxLength: Int, val context: Context, val layout: FrameLayout, val mode: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        // Mode 0 needs layout to be a WordLimitEditText, any other mode a SmallWordLimitEditText; the
        // cast runs only when text is too long.
        when (mode) {
            0 -> {
                val editNum = s.length
                if (editNum > maxLength) {
                    // Deleting from maxLength to the end keeps the first maxLength chars: with
                    // maxLength 10 and 13 chars typed, indices 10 to 12 go and 10 remain. Editing
                    // s here calls this watcher again, and that second pass finds the length
                    // within the limit.
                    s.delete(maxLength, s.length)
                    val tipsContent = (layout as WordLimitEditText).resources.getString(R.string.str_common_max_edittext_prompt)
                    if (tipsContent.isNotEmpty()) {
                        // The Toast is built once, centered and stored globally, so later prompts
                        // only change its text.
                        if (AppGlobals.toast == null) {
                            AppGlobals.toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
                            AppGlobals.toast?.setGravity(Gravity.CENTER, 0, 0)
                        }
                        AppGlobals.toast?.setText(tipsContent)
                        AppGlobals.toast?.show()
                    }
                }
                (layout.findViewById<View>(R.id.tvWordCount) as TextView).text = s.length.toString() + "/" + maxLength
                (layout.findViewById<View>(R.id.tvWordCount) as TextView).isEnabled = s.length == maxLength
            }
            else -> {
                val editNum1 = s.length
                if (editNum1 > maxLength) {
                    s.delete(maxLength, s.length)
                    val tipsContent1 = (layout as SmallWordLimitEditText).resources.getString(R.string.str_common_max_edittext_prompt)
                    if (tipsContent1.isNotEmpty()) {
                        if (AppGlobals.toast == null) {
                            AppGlobals.toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
                            AppGlobals.toast?.setGravity(Gravity.CENTER, 0, 0)
                        }
                        AppGlobals.toast?.setText(tipsContent1)
                        AppGlobals.toast?.show()
                    }
                }
                (layout.findViewById<View>(R.id.tvWordCount) as TextView).text = s.length.toString() + "/" + maxLength
                (layout.findViewById<View>(R.id.tvWordCount) as TextView).isEnabled = s.length == maxLength
            }
        }
    }

}

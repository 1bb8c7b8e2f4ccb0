/*
 * Wraps an inflated EditText and a counter TextView into a length-limited input field. The
 * constructor reads a hint and a limit from custom attributes, plus android:minHeight, then
 * installs a TextWatcher that cuts text beyond the limit, shows a prompt through a toast kept in
 * AppGlobals, and refreshes the "length/limit" counter. getText and setText act on the inner
 * EditText, so text set in code passes through the same watcher.
 */
package com.caldenex.medical.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import com.caldenex.medical.R

import app.tasks.ViewUtils
import app.common.AppGlobals

class WordLimitEditText12 : FrameLayout {
    /**
     * The shorter constructors delegate to the three-argument one with defStyle 0, so inflation
     * and setup run once per instance.
     */
    constructor(context: Context) : this(context, null, 0) {

    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {

    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Attaching to this view makes the layout's children findable by the findViewById calls
        // below.
        LayoutInflater.from(context).inflate(R.layout.widget_word_limit_edittext_12,
                this, true)
        val attributes = context.resources.obtainAttributes(attrs,
                R.styleable.WordLimitEditText12)
        val hint = attributes.getString(R.styleable.WordLimitEditText12_wl12WordHint);
        // Defaults to 0 when the attribute is absent, in which case every entered character is
        // removed again.
        val maxWordCount = attributes.getInt(R.styleable.WordLimitEditText12_wl12WordLength, 0)

        findViewById<EditText>(R.id.edFeedback).setHint(hint);
        findViewById<TextView>(R.id.tvWordCount).setText("0/$maxWordCount")
        findViewById<EditText>(R.id.edFeedback).maxEms = maxWordCount

        // Reads android:minHeight from the same attribute set, giving 0 when it is not set.
        val textSize = context.resources.obtainAttributes(attrs,
                intArrayOf(android.R.attr.minHeight))
     findViewById<EditText>(R.id.edFeedback).minHeight = textSize.getDimension(0, 0f).toInt()

        findViewById<EditText>(R.id.edFeedback)
                .addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {
                        // The limit is compared with s.length, a character count; e.g. limit 200
                        // and a paste reaching 215 deletes 200..215, leaving 200.
                        if (s.length > maxWordCount) {
                            // Editing the Editable here re-enters afterTextChanged; on that pass
                            // the length equals the limit, so nothing more is cut.
                            s.delete(maxWordCount, s.length);

                            // Shared centered toast, created once and reused
                            val msg: CharSequence = resources.getString(R.string.str_common_max_edittext_prompt)
                            // An empty prompt string skips the toast but the text is still
                            // trimmed.
                            if (msg.isNotEmpty()) {
                                if (AppGlobals.toast == null) {
                                    AppGlobals.toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
                                    AppGlobals.toast?.setGravity(Gravity.CENTER, 0, 0)
                                }
                                AppGlobals.toast?.setText(msg)
                                AppGlobals.toast?.show()
                            }
                        }

                        findViewById<TextView>(R.id.tvWordCount).setText("${s.length}/$maxWordCount")
                        // The counter is enabled only at exactly the limit, e.g. "200/200".
                        findViewById<TextView>(R.id.tvWordCount).isEnabled = s.length == maxWordCount
                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    }
                })
    }

    fun getText(): String {
        // The returned text has leading and trailing whitespace trimmed.
        return (ViewUtils.getText(findViewById<EditText>(R.id.edFeedback)) as CharSequence).trim().toString()
    }

    fun setText(text: String) {
        // Setting text fires the watcher, so over-long text is trimmed and the counter updated.
        findViewById<EditText>(R.id.edFeedback).setText(text)
    }
}

/*
 * Wraps an EditText together with a counter. At construction it reads a hint, a length and an
 * optional margin from XML. It shows the counter as zero out of that length and hands the same
 * length to a WordLimitWatcher attached to the field. Callers read and write the content through
 * text and setText, or reach the inner field through editText.
 */
package com.caldenex.medical.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.caldenex.medical.R
import app.helper.getTextValue
import kotlinx.android.synthetic.main.widget_word_limit_edittext.view.*

/**
 * EditText with a word limit and a word counter
 */
class WordLimitEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_word_limit_edittext, this, true)
        edFeedback.setOnTouchListener(TouchListener())
        val ta: TypedArray =
            context.resources.obtainAttributes(attrs, R.styleable.WordLimitEditText)

        val hint = ta.getString(R.styleable.WordLimitEditText_wlWordHint)
        // One length feeds the counter text, maxEms and WordLimitWatcher. With 200, the counter
        // starts as "0/200"; with the attribute absent, it starts as "0/0".
        val length = ta.getInt(R.styleable.WordLimitEditText_wlWordLength, 0)
        // This value is only compared with -1, so any other value, even 0, switches to zero
        // margins and fixed padding.
        val margin = ta.getInt(R.styleable.WordLimitEditText_wlWordMargin, -1)



        edFeedback.hint = hint
        tvWordCount.text = "0/$length"
        // maxEms limits how wide the field may grow, measured in ems.
        edFeedback.maxEms = length

        if (margin != -1) {
            // The cast requires edFeedback's parent in the layout to be a ConstraintLayout.
            val llParam = edFeedback.layoutParams as ConstraintLayout.LayoutParams
            llParam.setMargins(0, 0, 0, 0)
            edFeedback.layoutParams = llParam
            // setPadding takes pixels, so this padding is not scaled by screen density.
            edFeedback.setPadding(50, 10, 50, 10)

        }
        edFeedback.addTextChangedListener(WordLimitWatcher(length, context, this, 0))
    }

    // Exposes the inner EditText so callers can attach listeners to it or change it directly.
    val editText: EditText get() = edFeedback

    val text: String get() {
        return edFeedback.getTextValue()
    }

    fun setText(text: String) {
        edFeedback.setText(text)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

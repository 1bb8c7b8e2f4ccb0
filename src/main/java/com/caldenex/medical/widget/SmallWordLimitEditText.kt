/*
 * Wraps an inflated edit text and counter: the constructor copies hint, length and minHeight from
 * the XML tag onto them and attaches a WordLimitWatcher; getText and setText use the inner field.
 */
package com.caldenex.medical.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.caldenex.medical.R
import kotlinx.android.synthetic.main.widget_word_limit_edittext_12.view.*
import app.tasks.ViewUtils

//限制输入长度
class SmallWordLimitEditText : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Attaching to this view lets the synthetic edFeedback and tvWordCount lookups find the
        // inflated views, so inflation must come first.
        LayoutInflater.from(context).inflate(R.layout.widget_word_limit_edittext_12, this, true)

        // An absent length attribute leaves 0, so the counter starts as "0/0".
        val arr = context.resources.obtainAttributes(attrs, R.styleable.WordLimitEditText12)
        // obtainAttributes applies no theme or style, so only attributes written on the tag itself
        // count.
        edFeedback.hint = arr.getString(R.styleable.WordLimitEditText12_wl12WordHint)
        val length = arr.getInt(R.styleable.WordLimitEditText12_wl12WordLength, 0)
        tvWordCount.text = "0/$length"
        edFeedback.maxEms = length

        // android:minHeight on this widget is read here and copied onto the inner edit text; when
        // unset it is 0.
        val minHeightArr = context.resources.obtainAttributes(attrs, intArrayOf(android.R.attr.minHeight))
        // getDimension converts dp or sp to pixels and toInt truncates, so 40.5 becomes 40.
        val minHeight = minHeightArr.getDimension(0, 0f).toInt()
        edFeedback.minHeight = minHeight

        edFeedback.addTextChangedListener(WordLimitWatcher(length,context,this,1))
    }

    /**
     * Leading and trailing whitespace is dropped, so whitespace-only input returns "".
     */
    fun getText(): String = ViewUtils.textOf(edFeedback).trim().toString()

    fun setText(text: String) {
        edFeedback.setText(text)
    }

}

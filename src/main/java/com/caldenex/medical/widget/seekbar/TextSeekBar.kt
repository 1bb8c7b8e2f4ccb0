/*
 * Stacks a text over a 0–100 SeekBar that ignores touches; updateThumb keeps the text centred over
 * the given position.
 */
package com.caldenex.medical.widget.seekbar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.caldenex.medical.R

/**
 * A bar from 0 to 100 whose position is set by code, with a text riding above the thumb.
 */
class TextSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val thumbText = TextView(context)
    private val seekBar = SeekBar(context)

    init {
        orientation = VERTICAL
        thumbText.setTextColor(resources.getColor(R.color.baseColorAppRed))
        addView(thumbText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(seekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        seekBar.max = 100
        // The position shows a result, so it does not follow the finger.
        seekBar.setOnTouchListener { _, _ -> true }
    }

    /**
     * Moves the thumb to [progress] (0..100) and centres [text] above it; call it once the bar is
     * laid out (e.g. posted), so its width is known.
     */
    fun updateThumb(progress: Float, text: String, fromUser: Boolean) {
        // toInt truncates, so 42.7 sets progress 42 while the text is placed for 42.7.
        seekBar.progress = progress.toInt()
        thumbText.text = text
        // Zero specs are unspecified, so this yields the new text's natural width before layout
        // runs.
        thumbText.measure(0, 0)
        val track = seekBar.width - seekBar.paddingLeft - seekBar.paddingRight
        // With bar width 600, padding 30 each side and progress 50, track is 540 and an 80px text
        // gets translationX 30 + 270 − 40 = 260.
        thumbText.translationX = seekBar.paddingLeft + track * progress / 100f - thumbText.measuredWidth / 2f
    }
}

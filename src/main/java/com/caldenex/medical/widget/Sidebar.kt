/*
 * Draws 27 index letters in equal cells down the view and maps each touch's y to the cell under
 * it; down and move report that letter, up and cancel report release.
 */
package com.caldenex.medical.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * 字母索引条：A-Z 和 #，按住或滑过时把手指下的字母交给监听者
 */
class Sidebar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnTouchEventListener {
        fun onTouchingLetter(letter: String)
        fun onTouchReleased()
    }

    private val letters = ('A'..'Z').map { it.toString() } + "#"
    private var listener: OnTouchEventListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF666666.toInt()
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, resources.displayMetrics)
    }

    fun setOnTouchEventListener(listener: OnTouchEventListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        // Shifting by half of descent plus ascent centres each glyph vertically in its cell.
        val cell = height.toFloat() / letters.size
        letters.forEachIndexed { i, letter ->
            canvas.drawText(letter, width / 2f, cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With height 540, y 100 gives 100 / 540 × 27 = 5.0, so "F"; touches dragged above or
        // below the view clamp to "A" or "#".
        val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> listener?.onTouchingLetter(letters[index])
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener?.onTouchReleased()
        }
        // Always true, so the view keeps receiving moves after the down.
        return true
    }
}

/*
 * Draws rows around the centre with currentIndex in the middle, shifted by the drag offset; on
 * release the offset is rounded to whole rows, currentIndex moves and offset returns to 0.
 * setItems and setInitPosition change the selection without notifying.
 */
package com.caldenex.medical.widget.wheel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * 滚轮选择器：上下拖动选项，松手后停在最近的一项，居中的一项为选中项
 */
class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var items: List<String> = ArrayList()
        private set
    var currentIndex = 0
        private set

    /** True while a finger drags the wheel, before it settles on an item. */
    @JvmField
    var isScrolling = false

    /**
     * With no items currentIndex stays 0, so this throws IndexOutOfBoundsException.
     */
    fun getSelectedItem(): String = items[currentIndex]

    private var listener: ((Int, String) -> Unit)? = null
    private val itemHeight = dp(40f)
    private var offset = 0f
    private var lastY = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics)
    }

    fun setItems(list: List<String>, initIndex: Int) {
        // Copies the list, so later changes to the caller's list do not show.
        items = ArrayList(list)
        // Size 5 and initIndex 9 give 4, negative gives 0; coerceAtLeast keeps the range from
        // becoming 0..-1, which coerceIn rejects, when the list is empty.
        currentIndex = initIndex.coerceIn(0, (items.size - 1).coerceAtLeast(0))
        offset = 0f
        invalidate()
    }

    fun setInitPosition(position: Int) {
        if (position in items.indices) {
            currentIndex = position
            invalidate()
        }
    }

    fun setOnItemSelectedListener(listener: (Int, String) -> Unit) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        val centerY = height / 2f
        for (i in items.indices) {
            val y = centerY + (i - currentIndex) * itemHeight + offset
            if (y < -itemHeight || y > height + itemHeight) continue
            paint.color = if (i == currentIndex) 0xFF333333.toInt() else 0xFFAAAAAA.toInt()
            canvas.drawText(items[i], width / 2f, y - (paint.descent() + paint.ascent()) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastY = event.y
            MotionEvent.ACTION_MOVE -> {
                isScrolling = true
                offset += event.y - lastY
                lastY = event.y
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isScrolling = false
                // Returning here skips the clamp to 0..-1, which would throw.
                if (items.isEmpty()) return true
                // With 120px rows, offset +130 rounds to 1 and the index drops by one, since
                // dragging down brings earlier items to the centre; −190 rounds to −2 and it rises
                // by two; results clamp to the ends.
                val index = (currentIndex - Math.round(offset / itemHeight)).coerceIn(0, items.size - 1)
                offset = 0f
                // Releasing on the same row redraws but does not notify.
                if (index != currentIndex) {
                    currentIndex = index
                    listener?.invoke(index, items[index])
                }
                invalidate()
            }
        }
        return true
    }

    private fun dp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}

/*
 * Inflates a blood-pressure numbers card into this frame, fills its title and icon from XML
 * attributes, and lets callers replace the number text later. It reads the same
 * BSTableNumbersLayout attribute set as the blood-sugar card.
 */
package com.caldenex.medical.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.caldenex.medical.R

class BPTableNumbersLayout : FrameLayout {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflation must come first, because the findViewById calls below look up views from the
        // inflated layout attached to this frame.
        LayoutInflater.from(context)
            .inflate(R.layout.widget_blood_pressure_table_numbers, this, true)

        val typeArray = context.resources.obtainAttributes(attrs, R.styleable.BSTableNumbersLayout)

        val title = typeArray.getString(R.styleable.BSTableNumbersLayout_numbersTitle)
        // 0 is passed to setImageResource when the icon attribute is absent.
        val icon = typeArray.getResourceId(R.styleable.BSTableNumbersLayout_numbersIcon, 0)

        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<ImageView>(R.id.imgIcon).setImageResource(icon)

    }

    /**
     * The number view is looked up again on each call.
     */
    fun setNumbers(numbers: String) {
        findViewById<TextView>(R.id.tvNumbers).text = numbers
    }

}

/*
 * Inflates a legend row for a pie chart, sets its label and its colour swatch from XML attributes,
 * and lets callers set the count text afterwards.
 */
package com.caldenex.medical.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import com.caldenex.medical.R

class BSLinePieViewDetailed : FrameLayout {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.widget_line_pieview_detailed, this, true)

        val obtainAttributes =
            context.resources.obtainAttributes(attrs, R.styleable.BSLinePieViewDetailed)

        val text = obtainAttributes.getString(R.styleable.BSLinePieViewDetailed_lpvdText)
        obtainAttributes.getString(R.styleable.BSLinePieViewDetailed_lpvdNumber)
        // The colour attribute is read as a resource id and shown as the image of the rounded
        // swatch view.
        val color = obtainAttributes.getResourceId(R.styleable.BSLinePieViewDetailed_lpvdColor, 0)

        findViewById<TextView>(R.id.tvContent).text = text
        findViewById<RoundedImageView>(R.id.imgOvla).setImageResource(color)
    }

    /**
     * Appends the count suffix, so "3" shows as "3次".
     */
    fun setNumber(num: String) {
        findViewById<TextView>(R.id.tvNumber).text = "${num}次"
    }

}

/*
 * Inflates a trend detail row, then fills its blood-pressure and pulse texts once from XML
 * attributes through string-resource format templates. Nothing changes after construction, because
 * the class exposes no setters.
 */
package com.caldenex.medical.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.caldenex.medical.R

class BPTrendItemDialogDetailed: FrameLayout {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_bp_trend_item_dialog_detailed, this, true)

        // All three values come from the BPTrendItemDialogDetailed attribute set.
        val typeArray = context.resources.obtainAttributes(attrs, R.styleable.BPTrendItemDialogDetailed)

        val hbp = typeArray.getString(R.styleable.BPTrendItemDialogDetailed_bpHigh)
        val lbp = typeArray.getString(R.styleable.BPTrendItemDialogDetailed_bpLow)
        // Read as an integer value with default 0, and that integer is what the pulse format
        // receives.
        val pluse = typeArray.getInt(R.styleable.BPTrendItemDialogDetailed_pluse, 0)

        // The high value goes into the unit template first and the low value second, so the
        // template's placeholders must follow that order.
        findViewById<TextView>(R.id.tvBloodPressure).text = "${String.format(resources.getString(R.string.str_bp_trend_bp_unit), hbp, lbp)}"
        findViewById<TextView>(R.id.tvPulse).text = "${String.format(resources.getString(R.string.str_bp_trend_pulse_unit), pluse)}"

    }
}

/*
 * Wraps a fixed trend-analysis layout in a frame; it takes no attributes and exposes no methods.
 */
package com.caldenex.medical.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.caldenex.medical.R

class BPTrendAnalysisView : FrameLayout {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // attachToRoot is true, so the layout's views become children of this frame.
        LayoutInflater.from(context).inflate(R.layout.widget_bp_trend_analys, this, true)
    }
}

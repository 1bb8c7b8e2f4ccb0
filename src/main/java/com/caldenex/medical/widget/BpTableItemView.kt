/*
 * Shows one blood-pressure table row: a reading written as systolic over diastolic, plus a
 * pulse-rate text, with a single color applied to both.
 */
package com.caldenex.medical.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.caldenex.medical.R

class BpTableItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewCache = LinkedHashMap<Int, View>()



    init {
        LayoutInflater.from(context).inflate(R.layout.widget_bp_table_item, this, true)
    }

    /**
     * Returns null without caching when the id is missing, so both casts below require tvBpNumbers
     * and tvPulseRate in the row layout.
     */
    fun getCachedView(id: Int): View? = viewCache.getOrPut(id) { findViewById<View?>(id) ?: return null }

    // 设置血压和脉率数据
    fun setBloodPressureData(diastolic: String, systolic: String, pulseRate: String) {
        // The parameter order differs from the display order: setBloodPressureData("80", "120",
        // "72") shows 120/80 and 72.
        getCachedView(R.id.tvBpNumbers).apply {
            (this as TextView).text = "$systolic/$diastolic"
        }
        getCachedView(R.id.tvPulseRate).apply {
            (this as TextView).text = pulseRate
        }
    }

    fun setDataColor(color:Int){
        getCachedView(R.id.tvBpNumbers).apply { (this as TextView).setTextColor(color) }
        getCachedView(R.id.tvPulseRate).apply { (this as TextView).setTextColor(color) }
    }
}

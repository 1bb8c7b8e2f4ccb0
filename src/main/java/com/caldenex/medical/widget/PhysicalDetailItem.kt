/*
 * Inflates its layout into itself, fills the name and unit from the pdiTitle and pdiUnit
 * attributes, and later shows values through setValueAndRange. Child views come from
 * findCachedView, which remembers each lookup by id. setValueAndRange derives the label, the
 * reference text and the arrow from the value and a bracketed range.
 */
package com.caldenex.medical.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.caldenex.medical.R
import com.caldenex.medical.dialog.ClickActionListener

/**
 * 体检详情的一项：名称、数值和单位，数值按参考范围标出偏低/正常/偏高；
 * 点击展开参考范围与说明（ClickActionListener 5）
 */
class PhysicalDetailItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val viewCache = HashMap<Int, View>()

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.widget_physical_detail_item, this, true)
        val a = context.obtainStyledAttributes(attrs, R.styleable.PhysicalDetailItem)
        findCachedView<TextView>(R.id.tvName).text = a.getString(R.styleable.PhysicalDetailItem_pdiTitle)
        findCachedView<TextView>(R.id.tvUnit).text = a.getString(R.styleable.PhysicalDetailItem_pdiUnit)
        a.recycle()
        setOnClickListener(ClickActionListener(5, this))
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T = viewCache.getOrPut(id) { findViewById(id) } as T

    /** range 形如 "[18.5,24]"；空值显示 "--" */
    fun setValueAndRange(value: String, range: String = "", explain: String = "") {
        findCachedView<TextView>(R.id.tvValue).text = if (value.isEmpty()) "--" else value
        findCachedView<View>(R.id.tvUnit).visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
        // Example: value "26.1" with range "[18.5,24]" gives bounds 18.5 and 24, and since 26.1 >
        // 24 it is marked 偏高. An empty range splits into one empty string, so low is null.
        val bounds = range.removePrefix("[").removeSuffix("]").split(",").map { it.trim() }
        val low = bounds.getOrNull(0)?.toDoubleOrNull()
        val high = bounds.getOrNull(1)?.toDoubleOrNull()
        val number = value.toDoubleOrNull()
        val tvRange = findCachedView<TextView>(R.id.tvRange)
        // A value or bound that is not a number hides the label, but the reference text still
        // shows when both bounds parse.
        if (number == null || low == null || high == null) {
            tvRange.visibility = View.GONE
        } else {
            tvRange.visibility = View.VISIBLE
            // The bounds are inclusive: a value equal to low or high counts as 正常.
            val (text, color) = when {
                number < low -> "偏低" to R.color.colorBmiLow
                number > high -> "偏高" to R.color.colorBmiBigBig
                else -> "正常" to R.color.colorBmiNormal
            }
            tvRange.text = text
            tvRange.setBackgroundColor(resources.getColor(color))
        }
        findCachedView<TextView>(R.id.tvRangeExplain).text =
            if (low == null || high == null) "" else "参考范围：${bounds[0]}~${bounds[1]}"
        findCachedView<TextView>(R.id.tvExplain).text = explain
        // Only low is checked here, so a range with a low bound but no high bound keeps the arrow
        // visible.
        findCachedView<View>(R.id.iconArrow).visibility =
            if (low == null && explain.isEmpty()) View.INVISIBLE else View.VISIBLE
    }
}

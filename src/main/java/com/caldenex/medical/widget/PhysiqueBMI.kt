/*
 * Four equal-width labels in a row, of which setBmi lights the one whose band holds the given BMI
 * text: the chosen label gets white text on its band colour, the rest grey text on no background.
 */
package com.caldenex.medical.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.caldenex.medical.R

/**
 * 体型：偏瘦(<18.5)、正常(18.5~24)、超重(24~28)、肥胖(≥28)，按 BMI 标出所属一档
 */
class PhysiqueBMI @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val names = arrayOf("偏瘦", "正常", "超重", "肥胖")
    private val colors = intArrayOf(R.color.colorBmiLow, R.color.colorBmiNormal, R.color.colorBmiBig, R.color.colorBmiBigBig)
    private val labels = names.map { name ->
        TextView(context).apply {
            text = name
            gravity = Gravity.CENTER
            setPadding(0, 16, 0, 16)
        }
    }

    init {
        orientation = HORIZONTAL
        labels.forEach { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
        // An empty string does not parse, so every label starts grey and unselected.
        setBmi("")
    }

    fun setBmi(bmi: String) {
        val value = bmi.toDoubleOrNull()
        // For "24" the first two tests fail and 24 < 28 holds, giving index 2; each lower bound
        // belongs to its band.
        val selected = when {
            value == null -> -1
            value < 18.5 -> 0
            value < 24 -> 1
            value < 28 -> 2
            else -> 3
        }
        labels.forEachIndexed { i, label ->
            label.isSelected = i == selected
            label.setTextColor(resources.getColor(if (i == selected) android.R.color.white else R.color.color_999999))
            label.setBackgroundColor(if (i == selected) resources.getColor(colors[i]) else 0)
        }
    }
}

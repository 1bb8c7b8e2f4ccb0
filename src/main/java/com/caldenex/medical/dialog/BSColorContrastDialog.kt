/*
 * Builds a colour legend for blood sugar values inside the shared description layout. Each of the
 * low, normal and high lines starts with a bullet tinted in the matching table colour. The two
 * range explanation strings follow the legend.
 */
package com.caldenex.medical.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.caldenex.medical.R

/**
 * 血糖颜色说明：表格和记录里偏低、正常、偏高各用的颜色。
 */
class BSColorContrastDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_bpbs_desc, container, false)
        view.findViewById<TextView>(R.id.tvTitle).setText(R.string.str_bs_color_contrast_title)
        val legend = SpannableStringBuilder()
        listOf(
            R.string.str_bs_color_contrast_low to R.color.colorBSTableNumerLow,
            R.string.str_bs_color_contrast_normal to R.color.colorBSTableNumerNormal,
            R.string.str_bs_color_contrast_high to R.color.colorBSTableNumerHigh
        ).forEach { (text, color) ->
            val start = legend.length
            // start is read before anything is appended, so the span covers only the bullet
            // character. For the first entry, start is 0 and the span is [0,1). The text after the
            // bullet keeps the default colour.
            legend.append("● ").append(getString(text)).append("\n")
            // The single-argument getColor resolves the colour resource without a theme.
            legend.setSpan(ForegroundColorSpan(resources.getColor(color)), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The last range line gets no newline after it, so the text ends right after content2.
        legend.append(getString(R.string.str_bs_table_numbers_content1)).append("\n").append(getString(R.string.str_bs_table_numbers_content2))
        view.findViewById<TextView>(R.id.tvContent).text = legend
        // OK dismisses the dialog straight from the lambda, with no separate handler object.
        view.findViewById<Button>(R.id.btnOk).setOnClickListener { dismiss() }
        return view
    }
}

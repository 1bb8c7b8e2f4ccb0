/*
 * Shows the blood sugar range explanation in the shared description layout: a title and the two
 * range content strings on separate lines. OK closes the dialog through
 * BSRangeContrastDialogOkClick.
 */
package com.caldenex.medical.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.caldenex.medical.R

/**
 * 血糖表格的说明：各时段血糖的参考范围。
 */
class BSRangeContrastDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_bpbs_desc, container, false)
        view.findViewById<TextView>(R.id.tvTitle).setText(R.string.str_bs_table_numbers_title)
        // These are the same two strings that the colour dialog appends after its legend.
        view.findViewById<TextView>(R.id.tvContent).text = getString(R.string.str_bs_table_numbers_content1) + "\n" + getString(R.string.str_bs_table_numbers_content2)
        view.findViewById<Button>(R.id.btnOk).setOnClickListener { BSRangeContrastDialogOkClick(this).invoke(it as Button) }
        return view
    }
}

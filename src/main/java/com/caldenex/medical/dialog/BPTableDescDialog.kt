/*
 * Shows a fixed explanation of the blood pressure table in the shared dialog_bpbs_desc layout. The
 * title and body both come from string resources, and the OK button closes the dialog.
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
 * 血压表格的说明：表格的读法和血压等级。
 */
class BPTableDescDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_bpbs_desc, container, false)
        view.findViewById<TextView>(R.id.tvTitle).setText(R.string.str_bp_tip_title)
        // The body is the trend tip, a newline, then the five level strings in the order normal,
        // low, 1, 2, 3, joined by newlines with none at the end.
        view.findViewById<TextView>(R.id.tvContent).text = getString(R.string.str_bp_tip_trend) + "\n" + listOf(R.string.str_bp_tip_level_normal, R.string.str_bp_tip_level_low, R.string.str_bp_tip_level_1, R.string.str_bp_tip_level_2, R.string.str_bp_tip_level_3)
            .joinToString("\n") { getString(it) }
        view.findViewById<Button>(R.id.btnOk).setOnClickListener { BPTableDescDialogOkClick(this).invoke(it as Button) }
        return view
    }
}

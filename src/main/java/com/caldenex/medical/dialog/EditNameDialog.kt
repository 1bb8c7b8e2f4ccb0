/*
 * Shows a non-cancellable dialog with one input field, a title, starting text and a hint. The
 * dialog's NumberEditText is set up for free text or for numbers according to inputType, and
 * maxLength can cap its length. All setup happens in onCreate, and the close and confirm taps are
 * passed to EditNameDialogButtonListener with this dialog and codes 0 and 1. editText is assigned
 * only in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
 */
package com.caldenex.medical.dialog

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.caldenex.base.base.BaseActivity
import com.caldenex.medical.R
import com.caldenex.medical.widget.NumberEditText
import java.util.Arrays

class EditNameDialog(
    activity: BaseActivity,
    val title: String,
    val content: String,
    val hint: String?,
    val inputType: Int,
    val maxLength: Int?,
    val callback: ((String) -> Unit)?
) : AlertDialog(activity, R.style.DialogStyle) {

    lateinit var editText: NumberEditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing FLAG_ALT_FOCUSABLE_IM and requesting an always-visible soft input lets the
        // keyboard open for the field inside this AlertDialog as soon as it shows.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Touches outside the dialog and the back key both leave it open.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_mine_name_edit, null)
        view.findViewById<TextView>(R.id.tvTitle).text = title
        editText = view.findViewById(R.id.edName)
        // Code 1 is text with digitNum 50. Codes 2, 3 and 4 are numbers on the phone keypad with
        // decimalNum 0, 1 and 2, digitNum 3 and minNumber 1. Any other code keeps the widget's
        // defaults.
        when (inputType) {
            1 -> {
                editText.isDecimal = false
                editText.digitNum = 50
                editText.inputType = EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_FLAG_AUTO_COMPLETE
            }
            2 -> {
                editText.isDecimal = true
                editText.digitNum = 3
                editText.decimalNum = 0
                editText.minNumber = 1
                editText.inputType = EditorInfo.TYPE_CLASS_PHONE
            }
            3 -> {
                editText.isDecimal = true
                editText.digitNum = 3
                editText.decimalNum = 1
                editText.minNumber = 1
                editText.inputType = EditorInfo.TYPE_CLASS_PHONE
            }
            4 -> {
                editText.isDecimal = true
                editText.digitNum = 3
                editText.decimalNum = 2
                editText.minNumber = 1
                editText.inputType = EditorInfo.TYPE_CLASS_PHONE
            }
        }
        // Appends a LengthFilter after any existing filters instead of replacing them. With one
        // filter present, the array grows to two and slot 1 gets LengthFilter(maxLength). A null
        // maxLength leaves the filters unchanged.
        maxLength?.let {
            val old = editText.filters
            editText.filters = Arrays.copyOf(old, old.size + 1).apply {
                set(old.size, InputFilter.LengthFilter(it))
            }
        }
        // The filters are installed first, so setText passes content through them and a longer
        // content is cut to maxLength.
        editText.setText(content)
        editText.hint = hint
        view.findViewById<View>(R.id.imgClose).setOnClickListener(EditNameDialogButtonListener(this, 0))
        view.findViewById<View>(R.id.tvSure).setOnClickListener(EditNameDialogButtonListener(this, 1))
        setContentView(view)
    }
}

/*
 * Installs NumberInputWatcher at construction and keeps the range, digit and hint settings as
 * public vars that callers set.
 */
package com.caldenex.medical.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.caldenex.medical.module.home.biochemicalIndicator.adapter.NumberInputWatcher

/**
 * Numeric input: NumberInputWatcher keeps only digits (and a point when decimals are allowed),
 * caps the digits and pulls values back into minNumber..maxNumber with the toastHint shown.
 * Unlike FixNumberEditText it has no blood pressure flags.
 */
class NumberEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var isDecimal: Boolean = true
    var digitNum: Int = 3
    var decimalNum: Int = 1
    var minNumber: Long = -999999999999999999L
    var maxNumber: Long = 999999999999999999L
    var toastHint: String = ""
    /**
     * Captured once at construction, after the XML attributes are applied, so applyTextColor can
     * return to the colour the view started with.
     */
    private val okTextColor: Int = currentTextColor

    init {
        addTextChangedListener(NumberInputWatcher(2, this))
    }

    /** Red while the value is out of range. */
    fun applyTextColor(value: Double) {
        // The bounds are inclusive: with maxNumber 300, a value of 300.0 keeps the normal colour
        // and 300.5 turns red.
        setTextColor(if (value > maxNumber || value < minNumber) Color.RED else okTextColor)
    }
}

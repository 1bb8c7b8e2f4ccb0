/*
 * A text view whose start drawable follows isRequired.
 */
package com.caldenex.medical.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.caldenex.medical.R

/**
 * A title that shows the red "required" mark before its text while isRequired is true.
 */
class RequiredIconTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var isRequired: Boolean = true
        set(value) {
            field = value
            // The relative start side puts the mark on the right in right-to-left layouts; 0
            // clears it.
            setCompoundDrawablesRelativeWithIntrinsicBounds(if (value) R.drawable.userinfo_basic_required_icon else 0, 0, 0, 0)
        }

    init {
        compoundDrawablePadding = 4
        // The property initializer sets the field without calling the setter, so this assignment
        // is what first draws the icon.
        isRequired = true
    }
}

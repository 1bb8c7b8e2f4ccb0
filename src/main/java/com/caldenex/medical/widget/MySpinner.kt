/*
 * The current position is read before super runs, because afterwards the two would always match. A
 * repeat pick is then reported to the listener directly. Only this one-argument overload is
 * covered.
 */
package com.caldenex.medical.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner

/**
 * A Spinner that also reports a pick of the item already selected, so choosing the first entry
 * after the list is (re)filled still reaches its listener.
 */
class MySpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatSpinner(context, attrs) {

    override fun setSelection(position: Int) {
        val same = position == selectedItemPosition
        super.setSelection(position)
        if (same) {
            onItemSelectedListener?.onItemSelected(this, selectedView, position, selectedItemId)
        }
    }
}

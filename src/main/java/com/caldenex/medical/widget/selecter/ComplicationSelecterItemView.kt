/*
 * Option row for the complication selector. A tap on llClick toggles select, shows it on the check
 * box and then passes the new value to the listener set by the parent view.
 */
package com.caldenex.medical.widget.selecter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.caldenex.medical.R
import kotlinx.android.synthetic.main.item_view_selecter_item_complication.view.*

class ComplicationSelecterItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    internal var onSelectClickListener: ((select: Boolean) -> Unit)? = null

    var select: Boolean = false

    init {
        View.inflate(context, R.layout.item_view_selecter_item_complication, this)
        // 点击切换选中状态并回调
        llClick.setOnClickListener {
            setChecked(!select)
            onSelectClickListener?.invoke(select)
        }
    }

    fun setOnSelectClickListener(onSelectClickLintener: (select: Boolean) -> Unit) {
        onSelectClickListener = onSelectClickLintener
    }

    fun setText(text: String) {
        content.text = text
    }

    // Sets the check box and the field without invoking the listener, which lets the parent clear
    // or preset rows silently.
    fun setChecked(checked: Boolean) {
        checkBox.isChecked = checked
        this.select = checked
    }
}

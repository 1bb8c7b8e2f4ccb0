/*
 * Base for a tappable option row. A subclass supplies the layout, which must contain views with
 * ids llClick and content. Tapping llClick flips select and then reports the new state. The
 * checked state is shown by enabling or disabling the text.
 */
package com.caldenex.medical.widget.selecter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.caldenex.medical.R

abstract class BaseSelecterItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    abstract val layoutId: Int

    internal var onSelectClickListener: ((select: Boolean) -> Unit)? = null

    lateinit var llClick: View
    lateinit var content: TextView

    var select: Boolean = false

    init {
        val layout = View.inflate(getContext(), layoutId, this)
        llClick = layout.findViewById(R.id.llClick)
        content = layout.findViewById(R.id.content)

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

    /**
     * Updates only the display and the field and never fires onSelectClickListener, so changes
     * made from code are silent.
     */
    fun setChecked(checked: Boolean) {
        content.isEnabled = checked
        this.select = checked
    }
}

/*
 * A single selectable row that inflates item_view_selecter_item into itself and toggles its
 * checkbox when the llClick area is tapped. The checked field mirrors the checkbox: setChecked
 * updates both, and a tap flips the state and then reports it to selectClickListener.
 */
package com.caldenex.medical.widget.selecter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.caldenex.medical.R

class MedicalSelectorItemView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = DEFAULT_STYLE)
    : FrameLayout(context, attributeSet, defStyleAttr) {

    @JvmField
    var checked = false
    var selectClickListener: ((Boolean) -> Unit)? = null
    /**
     * Maps a view id to the child found for it; a lookup that returns null is not stored, so it is
     * searched again on the next call.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    // 缓存已查找过的子View
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    init {
        // The layout must be inflated before llClick is looked up, since that view exists only
        // once the layout is added.
        inflate(context, R.layout.item_view_selecter_item, this)
        (findCachedView(R.id.llClick) as LinearLayout).setOnClickListener {
            // The state is changed before the callback, so the listener gets the new value, for
            // example true after tapping an unchecked row.
            setChecked(!checked)
            selectClickListener?.invoke(checked)
        }
    }

    fun setStyle(style: Int) {
        if (style == 1) {
            (findCachedView(R.id.checkBox) as CheckBox).setButtonDrawable(R.drawable.selector_check_circle_red)
        } else {
            (findCachedView(R.id.checkBox) as CheckBox).setButtonDrawable(R.drawable.selector_login_check_circle_red)
        }

    }

    /**
     * 设置文本
     * @param text
     */
    fun setText(text: String) {
        (findCachedView(R.id.content) as TextView).text = (text)
    }

    /**
     * 设置选择监听
     * @param onSelectClickLintener
     */
    fun setOnSelectClickListener(onSelectClickLintener: (Boolean) -> Unit) {
        selectClickListener = onSelectClickLintener
    }

    /**
     * 设置选择状态
     * @param selected
     */
    fun setSelect(selected: Boolean) {
        // Changes only the flag that getSelectItem reads and leaves the checkbox as drawn, unlike
        // setChecked.
        checked = selected
    }

    fun setChecked(checked: Boolean) {
        (findCachedView(R.id.checkBox) as CheckBox).isChecked = checked
        this.checked = checked
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}

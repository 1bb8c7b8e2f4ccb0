/*
 * Adds setters on the title bar's views, reached through synthetic lookups from
 * widget_top_title_bar2 inside this view. Click setters wrap a plain lambda for the listeners
 * TopTitleBarOrImg2 takes; the search and top setters both pass theirs to addBackListener.
 */
package com.caldenex.medical.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import kotlinx.android.synthetic.main.widget_top_title_bar2.view.*

/**
 * 标题栏：左侧返回（或搜索）图标、标题、右侧文字或图标；属性同 TopTitleBarOrImg2
 */
class TopTitleBarOrImg @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TopTitleBarOrImg2(context, attrs, defStyleAttr) {

    val rightTextView: TextView
        get() = tvRight

    fun setTitle(title: String) {
        tvWidgetTitle.text = title
    }

    fun setRightText(text: String) {
        tvRight.text = text
    }

    fun setRightIconVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the icon gives its space back to the bar.
        imgRight.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnRightClickListener(listener: () -> Unit) {
        addRightClickListener { listener() }
    }

    // 左侧图标为搜索图标时，点击即搜索
    fun setOnSearchClickListener(listener: () -> Unit) {
        addBackListener { listener() }
    }

    fun findCachedView(id: Int): View? = findViewById(id)

    fun setTopListener(listener: () -> Unit) {
        addBackListener { listener() }
    }
}

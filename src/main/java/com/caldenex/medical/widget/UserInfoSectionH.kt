/*
 * Builds a top-level section heading with a bottom line from XML attributes. Its text, optional
 * icon and the line's visibility are set once at construction, with no setters afterwards.
 */
package com.caldenex.medical.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.caldenex.medical.R
import kotlinx.android.synthetic.main.widget_userinfo_section_horizontal.view.*

/**
 * Description:我的界面一级标题(带底部横线)
 */
class UserInfoSectionH @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_userinfo_section_horizontal, this, true)

        val ta = context.resources.obtainAttributes(attrs, R.styleable.UserInfoSectionH)

        val uisHText = ta.getString(R.styleable.UserInfoSectionH_uisHText)
        // 0 means no icon was given, and the icon view is then GONE.
        val uisHImg = ta.getResourceId(R.styleable.UserInfoSectionH_uisHImg, 0)
        // The line is shown when isShowBottomLine is absent.
        val showBottomLine = ta.getBoolean(R.styleable.UserInfoSectionH_isShowBottomLine, true)

        ta.recycle()

        sectionName.text = uisHText
        if (uisHImg != 0) {
            sectionIcon.setImageResource(uisHImg)
            sectionIcon.visibility = View.VISIBLE
        } else {
            sectionIcon.visibility = View.GONE
        }
        if (showBottomLine) {
            viewLine.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the line's space in the layout.
            viewLine.visibility = View.INVISIBLE
        }
    }
}

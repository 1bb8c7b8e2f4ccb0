/*
 * Builds a secondary section heading from XML attributes. It inflates its layout, then sets the
 * heading text, an optional icon and an optional bottom view once at construction. There are no
 * setters, so these cannot change after inflation.
 */
package com.caldenex.medical.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.caldenex.medical.R
import kotlinx.android.synthetic.main.widget_userinfo_health_record_section.view.*

/**
 * Description: 我的-日常健康记录-二级标题
 */
class UserInfoHealthRecordSection @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_userinfo_health_record_section, this, true)

        val ta =
            context.resources.obtainAttributes(attrs, R.styleable.UserInfoHealthRecordSection)

        val uiText = ta.getString(R.styleable.UserInfoHealthRecordSection_uiText)
        // 0 means no icon was given, and the icon is then GONE and takes no space.
        val uiImg = ta.getResourceId(R.styleable.UserInfoHealthRecordSection_uiImg, 0)
        val showBottomView =
            ta.getBoolean(R.styleable.UserInfoHealthRecordSection_uiShowBottomView, true)

        sectionName.text = uiText
        if (uiImg != 0) {
            sectionIcon.setImageResource(uiImg)
            sectionIcon.visibility = View.VISIBLE
        } else {
            sectionIcon.visibility = View.GONE
        }
        // INVISIBLE keeps the bottom view's space in the layout. The view is shown when
        // uiShowBottomView is absent.
        viewBottom.visibility = if (showBottomView) View.VISIBLE else View.INVISIBLE
    }
}

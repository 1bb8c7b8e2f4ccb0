/*
 * Builds a section heading from two XML attributes, setting its text and its icon once at
 * inflation.
 */
package com.caldenex.medical.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.caldenex.medical.R
import kotlinx.android.synthetic.main.widget_userinfo_section.view.*

class UserInfoSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_userinfo_section, this, true)

        val ta =
            context.resources.obtainAttributes(attrs, R.styleable.UserInfoSection)

        val uisText = ta.getString(R.styleable.UserInfoSection_uisText)
        // When uisImg is absent the id is 0, and the icon view stays in the layout either way,
        // unlike the headings that set it GONE on 0.
        val uisImg = ta.getResourceId(R.styleable.UserInfoSection_uisImg, 0)

        sectionName.text = uisText
        sectionIcon.setImageResource(uisImg)
    }
}

/*
 * Builds a top title bar from the attributes on its XML tag. At construction it inflates its
 * layout into itself, reads the settings for the title, the right text, the right icon and the
 * left icon, and applies them to the inflated views. These views are filled once in init and have
 * no setters afterwards. Callers then attach click handlers to the back and right areas through
 * addBackListener and addRightClickListener.
 */
package com.caldenex.medical.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.caldenex.medical.R
import app.tasks.onClick
import kotlinx.android.synthetic.main.widget_top_title_bar2.view.*

open class TopTitleBarOrImg2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_top_title_bar2, this, true)


        // Resources.obtainAttributes reads only the values written on the tag itself, without the
        // theme or defStyleAttr, so a style cannot supply these attributes.
        val ta: TypedArray =
            context.resources.obtainAttributes(attrs, R.styleable.TopTitleBarOrImg)

        val titleStr = ta.getString(R.styleable.TopTitleBarOrImg_titleText)
        val titleBold = ta.getBoolean(R.styleable.TopTitleBarOrImg_titleBold, false)
        val rightText = ta.getString(R.styleable.TopTitleBarOrImg_textRight)
        val iconLeftVisibility = ta.getBoolean(R.styleable.TopTitleBarOrImg_iconLeftVisibility, true)
        // getDimension returns pixels, which is why the size is later applied with
        // COMPLEX_UNIT_PX. A 14dp default on a density-3 screen becomes 42px and is set as 42px,
        // not rescaled as 42sp.
        val textRightSize = ta.getDimension(
            R.styleable.TopTitleBarOrImg_textRightSize,
            resources.getDimension(R.dimen.dp_14)
        )
        val textRightColor = ta.getColor(
            R.styleable.TopTitleBarOrImg_textRightColor,
            resources.getColor(R.color.baseColorAppBlack)
        )
        // -1 marks that no right icon was given, and in that case the icon view is hidden further
        // down.
        val rightImg = ta.getResourceId(R.styleable.TopTitleBarOrImg_iconRight, -1)
        val iconLeftImg =
            ta.getResourceId(R.styleable.TopTitleBarOrImg_iconLeft, R.drawable.back_chevron)


        tvWidgetTitle.text = titleStr
        tvWidgetTitle.paint.isFakeBoldText = titleBold
        tvRight.text = rightText
        tvRight.setTextColor(textRightColor)
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, textRightSize)
        // A null or empty right text takes no space at all.
        if (rightText.isNullOrEmpty()) {
            tvRight.visibility = View.GONE
        } else {
            tvRight.visibility = View.VISIBLE
        }
        if (rightImg != -1) {
            imgRight.setImageResource(rightImg)
            imgRight.visibility = View.VISIBLE
        } else {
            imgRight.visibility = View.GONE
        }
        // INVISIBLE rather than GONE keeps the back icon's space in the layout.
        if (iconLeftVisibility) {
            imgWidgetBack.visibility = View.VISIBLE
        } else {
            imgWidgetBack.visibility = View.INVISIBLE
        }

        imgWidgetBack.setImageResource(iconLeftImg)


    }


    // The view that onClick passes is cast to LinearLayout, which throws ClassCastException unless
    // llBack really is one.
    fun addBackListener(listener: (LinearLayout) -> Unit) {
        llBack.onClick() {
            listener(it as LinearLayout)
        }
    }

    // The same cast rule applies here: llRight must be a ConstraintLayout.
    fun addRightClickListener(listener: (ConstraintLayout) -> Unit) {
        llRight.onClick() {
            listener(it as ConstraintLayout)
        }
    }
}

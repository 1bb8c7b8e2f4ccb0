/*
 * Lays out eating-habit items as a wrapping flow and maps their checked state to SelectorEntity
 * keys. setData creates one item per entity and appends it, so child i stands for entities[i];
 * getSelectItem and setSelectItems both depend on that match. At most one entity marked
 * clearOthers is tracked in exclusiveIndex: checking it unchecks all other items, and clicking any
 * other item unchecks it. onMeasure and onLayout use the same wrap test so that measured size and
 * placement agree.
 */
package com.caldenex.medical.widget.selecter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.caldenex.medical.entity.SelectorEntity
import kotlin.math.max

class EatingHabitsSelecterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var entities: ArrayList<SelectorEntity>? = null
    var lineCount = 0
    var heightLimit = 0
    /**
     * Caps how many wraps update heightLimit during measuring.
     */
    private val maxPerLine = 2
    var atLineStart = true
    /**
     * Always true, so onMeasure takes its first branch and heightLimit does not affect the size.
     */
    private val useParentSize = true
    /**
     * If several entities set clearOthers, the last one's index is kept.
     */
    var exclusiveIndex = -1

    // Unchecks every item except the one at index
    private fun setSelects(index: Int) {
        (0 until childCount).forEach {
            if (index != it) (getChildAt(it) as EatingHabitsSelecterItemView).setChecked(false)
        }
    }

    fun getSelectItem() =
        ((0 until childCount).map { (getChildAt(it) as EatingHabitsSelecterItemView).isChecked }to entities)
            .let {
                // Returns keys of checked children in child order, and ignores children whose
                // index is beyond entities. With no entities it returns an empty list.
                if (it.second == null) arrayListOf<String>() else it.first.mapIndexed { index: Int, b: Boolean ->
                    if (b && it.second?.size?.compareTo(index)!! > 0) it.second!![index].key else null
                }.filterNotNull() as ArrayList<String>
            }


    // Places children left to right and wraps to a new line when a child no longer fits
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = childCount
        var left = paddingLeft
        var top = paddingTop
        // Children on the first line get their leftMargin added to their position. After the first
        // wrap, atLineStart stays false and wrapped children start exactly at paddingLeft.
        atLineStart = true
        var parentMaxBorderHeight = 0
        var topOffset = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams as ViewGroup.MarginLayoutParams
            val right = left + lp.leftMargin + child.measuredWidth + lp.rightMargin
            val childLeft: Int
            val lineHeight: Int
            // Example with width 300, no padding, and 120-wide children with 10 margins on each
            // side: the first child sits at x=10, the second at x=150, and the third would end at
            // 420, so it wraps to x=0.
            if (right + paddingRight > r - l) {
                childLeft = paddingLeft
                lineHeight = getChildAt(i).measuredHeight + lp.topMargin + lp.bottomMargin
                atLineStart = false
                // Each wrap adds one more topMargin to every later line, which matches the extra
                // top margin onMeasure counts per wrapped line.
                topOffset += lp.topMargin
                top += parentMaxBorderHeight
                left = childLeft
            } else {
                lineHeight = max(
                    parentMaxBorderHeight,
                    child.measuredHeight + lp.topMargin + lp.bottomMargin
                )
                childLeft = if (atLineStart) lp.leftMargin + left else left
            }
            val childTop = top + topOffset
            child.layout(childLeft, childTop, childLeft + child.measuredWidth, childTop + child.measuredHeight)
            left += (child.measuredWidth + lp.leftMargin + lp.rightMargin)
            // Carries the running tallest height of the current line, so a wrap moves top down by
            // that line's height.
            parentMaxBorderHeight = lineHeight
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = 0
        var height = 0

        var lineWidth = 0
        var lineHeight = 0

        var parentWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        var parentHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)

        // Children must be measured first, because the loop reads their measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec)

        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            val lp = child.layoutParams as ViewGroup.MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin

            if (lineWidth + childWidth + paddingLeft + paddingRight > parentWidth) {
                width = max(lineWidth, width)
                height += lineHeight
                // A new line reserves the top margin twice, matching the extra offset onLayout
                // adds on each wrap.
                lineHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin + lp.topMargin
                lineWidth = childWidth
                lineCount++
                if (lineCount <= maxPerLine) {
                    // Records the total height before each of the first maxPerLine wraps.
                    heightLimit = height
                }
            } else {
                lineHeight = max(
                    lineHeight,
                    child.measuredHeight + lp.topMargin + lp.bottomMargin
                )
                lineWidth += childWidth
            }

            // The last line is never closed by a wrap, so it is added here. With no children the
            // loop does not run and the size is just the padding.
            if (i == count - 1) {
                height += lineHeight
                width = max(lineWidth, width)
            }
        }

        width += (paddingLeft + paddingRight)
        height += (paddingTop + paddingBottom)

        if (useParentSize) {
            // An EXACTLY spec wins in either dimension; otherwise the wrapped content size plus
            // padding is used.
            setMeasuredDimension(
                if (widthMode == View.MeasureSpec.EXACTLY) parentWidth else width,
                if (heightMode == View.MeasureSpec.EXACTLY) parentHeight else height
            )
        } else {
            parentWidth = if (widthMode != View.MeasureSpec.EXACTLY) {
                width
            } else {
                parentWidth
            }
            if (heightMode != View.MeasureSpec.EXACTLY) {
                // Used only when useParentSize is false: a positive heightLimit caps the height to
                // the recorded lines, otherwise the full content height is used.
                parentHeight = heightLimit.let {
                    if (it > 0) {
                        it
                    } else {
                        height
                    }
                }
            }
            setMeasuredDimension(parentWidth, parentHeight)
        }
    }

    fun setData(data: ArrayList<SelectorEntity>) {
        entities = data
        data.forEachIndexed { index, selecterEntity ->
            if (selecterEntity.clearOthers) {
                exclusiveIndex = index
            }
            EatingHabitsSelecterItemView(context).run {
                setText(selecterEntity.value)
                // Checking the exclusive item unchecks all others, and unchecking it changes
                // nothing. Clicking any other item unchecks the exclusive item, whether that click
                // checks or unchecks it.
                setOnSelectClickListener { a ->
                    if (selecterEntity.clearOthers){
                        if (a) setSelects(index)
                    }else {
                        if (exclusiveIndex!=-1) (this@EatingHabitsSelecterView.getChildAt(exclusiveIndex) as EatingHabitsSelecterItemView).setChecked(false)

                    }
                }

                this@EatingHabitsSelecterView.addView(this)
            }
        }

        // A new layout pass is requested so the appended children are measured and wrapped.
        requestLayout()
    }

    /**
     * Checks each item whose key appears in selectData but never unchecks the rest. It does
     * nothing before setData, because entities is still null.
     */
    fun setSelectItems(selectData: MutableList<String>) {
        if (selectData.size==0) return
        entities?.forEachIndexed { index, selectorEntity ->
            selectData.forEach {
                if (selectorEntity.key==it){
                    (getChildAt(index) as EatingHabitsSelecterItemView).setChecked(true)
                }
            }
        }

    }
}

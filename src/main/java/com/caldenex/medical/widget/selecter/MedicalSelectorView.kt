/*
 * A wrapping row layout of MedicalSelectorItemView children, one per SelectorEntity given to
 * setData, where child i always stands for items[i]. onMeasure and onLayout place children left to
 * right and start a new row when the next child would pass the right padding. Entities flagged
 * clearOthers act as exclusive choices: checking one unchecks all others, and checking any other
 * item unchecks it. getSelectItem and setSelectItems convert between checked children and entity
 * keys by index.
 */
package com.caldenex.medical.widget.selecter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.caldenex.medical.R
import com.caldenex.medical.entity.SelectorEntity

class MedicalSelectorView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attributeSet, defStyleAttr) {
    var items: ArrayList<SelectorEntity>? = null
    var itemSelectListener: (() -> Unit)? = null
    var rowCount: Int = 0
    val maxRows: Int = 2
    /**
     * Height of the finished rows, recorded at each wrap while rowCount stays within maxRows; it
     * is used only when wrapContent is false and it is above 0.
     */
    var limitedHeight: Int = 0
    var firstInLine: Boolean = true
    val wrapContent: Boolean = true
    /**
     * Index of the last entity with clearOthers set, or -1 if none; a later flagged entity
     * overwrites an earlier one.
     */
    var clearOthersIndex: Int = -1
    var itemType = 1
    var spacing: Int = 0
    /**
     * Unchecks every child except position; each child must be a MedicalSelectorItemView or the
     * cast throws.
     */
    private fun setSelects(position: Int) {
        (0 until childCount)
            .filter { position != it }
            .map { getChildAt(it) as MedicalSelectorItemView }
            .forEach { it.setChecked(false) }
    }

    init {
        // item_type defaults to 1 and is passed to each new item's setStyle.
        val attrs = context.resources.obtainAttributes(attributeSet, R.styleable.selector_style)
        this.itemType = attrs.getInt(R.styleable.selector_style_item_type, 1)
        attrs.recycle()
    }

    /**
     * 获取选中项
     * @return
     */
    fun getSelectItem(): ArrayList<String> {
        val itemsString = ArrayList<String>()
        val childCount = childCount
        for (i in 0 until childCount) {
            val childAt = getChildAt(i) as MedicalSelectorItemView
            val items = this.items
            // Children at or beyond the items size, or any child when items is null, add no key.
            if (childAt.checked && items != null && items.size > i)
                itemsString.add(items[i].key)
        }
        return itemsString
    }

    /**
     * 确定每一个子View的位置
     * @param changed
     * @param l
     * @param t
     * @param r
     * @param b
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = childCount
        // x starts at the left padding, and each wrap resets it there.
        var width = getPaddingLeft()
        var totalHeight = getPaddingTop()
        firstInLine = true
        var height = 0
        var marginTop = 0
        for (count in 0 until childCount) {
            val childAt: View = getChildAt(count)
            val lp = childAt.layoutParams as ViewGroup.MarginLayoutParams
            val left: Int
            val lineHeight: Int
            // Wrap example: with r - l = 300, no padding and children 100 wide with 10 px side
            // margins, each child uses 120 px; the third child needs 100 + 240 + 20 = 360 > 300,
            // so it starts a new row.
            if (childAt.measuredWidth + width + lp.leftMargin + lp.rightMargin + getPaddingRight() > r - l) {
                left = getPaddingLeft()
                lineHeight = getChildAt(count).measuredHeight + lp.topMargin + lp.bottomMargin
                firstInLine = false
                // Each wrapping child's top margin adds to marginTop for every later row, and
                // totalHeight grows by the previous row's height.
                marginTop += lp.topMargin
                totalHeight += height
                width = left
            } else {
                lineHeight = Math.max(height, childAt.measuredHeight + lp.topMargin + lp.bottomMargin)
                // On the first row each child is shifted by its own left margin; after the first
                // wrap, children start exactly at the running x.
                left = if (firstInLine) lp.leftMargin + width else width
            }
            val top = totalHeight + marginTop
            childAt.layout(left, top, left + childAt.measuredWidth, top + childAt.measuredHeight)
            width += lp.leftMargin + childAt.measuredWidth + lp.rightMargin
            height = lineHeight
        }
    }

    /**
     * 确定总的宽度和高度
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        val childCount = childCount
        var width = 0
        var height = 0
        var lineHeight = 0
        var lineWidth = 0
        var maxWidth = 0
        for (count in 0 until childCount) {
            val childAt: View = getChildAt(count)
            val lp = childAt.layoutParams as ViewGroup.MarginLayoutParams
            val childWidth = childAt.measuredWidth + lp.leftMargin + lp.rightMargin
            // The same wrap test as onLayout, but checked against the measured width rather than
            // the laid-out width.
            if (getPaddingLeft() + lineWidth + childWidth + getPaddingRight() > sizeWidth) {
                width = Math.max(lineWidth, maxWidth)
                height += lineHeight
                // A new row's height counts the child's top margin twice.
                lineHeight = childAt.measuredHeight + lp.topMargin + lp.bottomMargin + lp.topMargin
                if (++rowCount <= this.maxRows)
                    this.limitedHeight = height
                maxWidth = width
                lineWidth = childWidth
            } else {
                lineHeight = Math.max(lineHeight, childAt.measuredHeight + lp.topMargin + lp.bottomMargin)
                lineWidth += childWidth
            }
            // The last child closes its row: its row height and width count only here, so with no
            // children both totals stay 0 and only the padding is measured.
            if (count == childCount - 1) {
                height += lineHeight
                width = Math.max(lineWidth, maxWidth)
            }
        }

        val actualWidth: Int = getPaddingLeft() + getPaddingRight() + width
        val actualHeight: Int = getPaddingTop() + getPaddingBottom() + height

        if (this.wrapContent)
            // EXACTLY specs keep the parent's size; any other mode uses the padded content size.
            setMeasuredDimension(if (modeWidth == MeasureSpec.EXACTLY) sizeWidth else actualWidth, if (modeHeight == MeasureSpec.EXACTLY) sizeHeight else actualHeight)
        else
            setMeasuredDimension(if (modeWidth == MeasureSpec.EXACTLY) sizeWidth else actualWidth, if (modeHeight == MeasureSpec.EXACTLY) sizeHeight else (limitedHeight.takeIf { it > 0 } ?: actualHeight))
    }

    /**
     * 设置逻辑数据及事件
     * @param data
     */
    fun setData(data: ArrayList<SelectorEntity>) {
        this.items = data
        data.forEachIndexed { position, entity ->
            if (entity.clearOthers)
                this.clearOthersIndex = position
            // Children are appended in data order, which keeps the child i to items[i] match that
            // the other methods rely on.
            MedicalSelectorItemView(context).also {
                it.setStyle(itemType)
                it.setText(entity.value)
                it.setOnSelectClickListener { isChecked ->
                    if (entity.clearOthers) {
                        // Checking an exclusive item clears the rest, while unchecking it changes
                        // nothing else.
                        if (isChecked)
                            setSelects(position)
                    } else {
                        if (this.clearOthersIndex != -1)
                            (this.getChildAt(this.clearOthersIndex) as MedicalSelectorItemView).setChecked(false)
                    }
                    // Fires after the exclusivity rules have run, so the listener sees the final
                    // states.
                    itemSelectListener?.invoke()
                }
                addView(it)
            }
        }
        requestLayout()
    }

    /**
     * 根据key设置选中项
     * @param selectData
     */
    fun setSelectItems(selectData: List<String>) {
        // Only checks matching items and never unchecks others; an empty list or null items leaves
        // every child unchanged, and a repeated key just sets the same child twice.
        if (selectData.isEmpty())
            return
        items?.forEachIndexed { index, selectorEntity ->
            selectData.forEach {
                if (selectorEntity.key == it) {
                    val child = getChildAt(index)
                    (child as MedicalSelectorItemView).setChecked(true)
                }
            }
        }
    }
}

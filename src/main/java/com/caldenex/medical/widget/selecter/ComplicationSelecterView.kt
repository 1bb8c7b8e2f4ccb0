/*
 * Lays out complication options as a wrapping flow of check rows and tracks which ones are chosen.
 * setData adds one item per SelectorEntity and wires each tap to the exclusivity rules, so child i
 * stands for data[i]. onMeasure and onLayout apply the same wrap test to size and place the rows.
 * The two getters read back the keys or values of checked rows, and setSelectItems restores a
 * saved selection.
 */
package com.caldenex.medical.widget.selecter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.caldenex.medical.entity.SelectorEntity
import kotlinx.android.synthetic.main.item_view_selecter_item_complication.view.*

class ComplicationSelecterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // 最大支持行数
    private val maxRows = 2
    // Counts the line breaks seen by onMeasure, which decide how much height limitedHeight covers.
    private var rowCount = 0
    // 当前布局行是第一个元素标识
    private var isFirstInLine = true
    // 布局限制后的高度
    private var limitedHeight = 0
    // 是否自适应内容尺寸
    private val fitContent = true

    // 所有其他选项的标记  和其他标记互斥的标记
    private var clearOthersIndex = -1

    // 带其他输入框的选项选中状态回调
    var otherComplicationsListener: ((Boolean) -> Unit)? = null


    // Unchecks every child except position without firing their listeners, and every child must be
    // a ComplicationSelecterItemView for the cast to succeed.
    private fun setSelects(position: Int){
        val count = childCount
        for (i in 0 until count) {
            if (position != i) {
                val childView = getChildAt(i) as ComplicationSelecterItemView
                childView.setChecked(false)
            }
        }
    }

    // Collects the keys of checked rows in child order, so rows 0 and 2 checked give data[0].key
    // and data[2].key; rows with no data entry are skipped, and a null data gives an empty list.
    fun getSelectItem(): ArrayList<String> {
       return arrayListOf<String>().apply {
           val count = childCount
           for (i in 0 until count) {
               val childView = getChildAt(i) as ComplicationSelecterItemView
               if (childView.select) {
                   data?.let {
                       if (it.size > i) {
                           add(it[i].key)
                       }
                   }
               }
           }
       }
    }

    fun getSelectItemValue(): ArrayList<String> {
        return arrayListOf<String>().apply {
            val count = childCount
            for (i in 0 until count) {
                val childView = getChildAt(i) as ComplicationSelecterItemView
                if (childView.select) {
                    data?.let {
                        if (it.size > i) {
                            add(it[i].value)
                        }
                    }
                }
            }
        }
    }

    // Places children left to right and wraps when the next one would pass the right padding. For
    // example, with width 300, no padding and children 120 wide, x goes 0 and then 120, and since
    // 240 + 120 > 300 the third child starts a new line.
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val count = childCount
        var x = paddingLeft
        var y = paddingTop

        // 行最大高度
        var flowLineHeight = 0

        // 竖直外边距累计
        var mt = 0
        // 当前布局行是第一个元素标识
        isFirstInLine = true

        for (i in 0 until count) {
            val childView = getChildAt(i)
            val lp = childView.layoutParams as ViewGroup.MarginLayoutParams

            // 当前元素实际占用宽度
            val realWidth = childView.measuredWidth + lp.leftMargin + lp.rightMargin

            // 当前元素实际占用高度
            var realHeight = 0

            // 元素的水平起始位置
            var childLeft = 0

            // On a wrap, y moves down by the previous line's height and mt grows by this child's
            // top margin, so each later line sits lower. After the first wrap, children no longer
            // get their left margin added.
            if (x + realWidth + paddingRight > right - left) {
                // 元素到行末，换行
                x = paddingLeft
                realHeight = getChildAt(i).measuredHeight + lp.topMargin + lp.bottomMargin
                isFirstInLine = false
                // 竖直累计外边距
                mt += lp.topMargin
                // 竖直累计高度
                y += flowLineHeight
                childLeft = x
            } else {
                realHeight = Math.max(flowLineHeight, childView.measuredHeight + lp.topMargin + lp.bottomMargin)
                childLeft = if (!isFirstInLine) x else x + lp.leftMargin
            }

            // 元素的竖直起始位置
            val childTop = y + mt

            // 放置元素
            childView.layout(childLeft, childTop, childLeft + childView.measuredWidth, childTop + childView.measuredHeight)

            flowLineHeight = realHeight
            // 水平累计位置
            x += childView.measuredWidth + lp.leftMargin + lp.rightMargin
        }
    }

    // Uses the same wrap test as onLayout to find the widest line and the sum of line heights,
    // then adds padding. With no children, both totals are just the padding.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        var heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)

        //测量孩子
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        val count = childCount

        // 根据流式布局特性，记录某行的最大宽度lineWidth
        var maxLineWidth = 0
        var lineWidth = 0

        //父容器最后的宽高
        var finalWidth = 0
        var finalHeight = 0


        var flowLineHeight = 0
        for (i in 0 until count) {
            val childAt = getChildAt(i)
            val laps = childAt.layoutParams as ViewGroup.MarginLayoutParams

            // 当前元素实际占用宽度
            val realWidth = childAt.measuredWidth + laps.leftMargin + laps.rightMargin

            if (paddingLeft + lineWidth + realWidth + paddingRight > widthSize) {
                // 换行
                finalHeight += flowLineHeight
                finalWidth = Math.max(lineWidth, maxLineWidth)
                lineWidth = realWidth
                // A new line's height counts topMargin twice, which reserves the extra gap that
                // onLayout adds through mt on each wrap.
                flowLineHeight = childAt.measuredHeight + laps.topMargin + laps.bottomMargin + laps.topMargin
                // While rowCount is within maxRows, limitedHeight takes the height reached at each
                // wrap, which is the height of the first one or two lines.
                rowCount++
                if(rowCount <= maxRows) {
                    // 计算到最大行数为限制高度
                    limitedHeight = finalHeight
                }
                maxLineWidth = finalWidth
            } else {
                //更新当前行的宽度
                lineWidth += realWidth
                flowLineHeight = Math.max(flowLineHeight, childAt.measuredHeight + laps.topMargin + laps.bottomMargin)
            }

            // The last child closes its line, so its line is counted here rather than at a wrap.
            if (i == count - 1) {
                finalHeight += flowLineHeight
                finalWidth = Math.max(lineWidth, maxLineWidth)
            }
        }

        // 全部子控件宽度 + 左右内边距
        finalWidth += paddingLeft + paddingRight

        // 全部子控件高度 + 上下内边距
        finalHeight += paddingTop + paddingBottom

        // Because fitContent is fixed true, an EXACTLY spec is used as given and otherwise the
        // content size is used. The other branch would cap a non-exact height at limitedHeight
        // when that is positive.
        if(fitContent) {
            setMeasuredDimension(
                    if (widthMode == View.MeasureSpec.EXACTLY) widthSize else finalWidth,
                    if (heightMode == View.MeasureSpec.EXACTLY) heightSize else finalHeight)
        } else {
            // 父容器最后宽高
            widthSize = if (widthMode == View.MeasureSpec.EXACTLY) widthSize else finalWidth
            if (heightMode != View.MeasureSpec.EXACTLY) {
                heightSize = if(limitedHeight <= 0)  finalHeight else limitedHeight
            }
            setMeasuredDimension(widthSize, heightSize)
        }
    }


    private var data: ArrayList<SelectorEntity>? = null
    // Stores the list and appends one row per entry. If two entries are flagged clearOthers,
    // clearOthersIndex keeps only the later one, and only that one is unchecked by taps on other
    // rows.
    fun setData(newData: ArrayList<SelectorEntity>) {
        data = newData
        newData.forEachIndexed { index: Int, _ ->
            // 标记所有的 和其他选项互斥的标记
            if (newData[index].clearOthers) {
                clearOthersIndex = index
            }
        }
        newData.forEachIndexed { index, entity: SelectorEntity ->
            val view = ComplicationSelecterItemView(context)
            view.setText(entity.value)
            // Checking a clearOthers row unchecks all the others and reports false; unchecking it
            // does nothing more. Tapping any other row, on or off, unchecks the clearOthers row. A
            // row with otherInputBoxes then reports its new state.
            view.setOnSelectClickListener {
                if(entity.clearOthers){
                    if(it) {
                        setSelects(index)
                        otherComplicationsListener?.invoke(false)
                    }
                } else {
                    if(clearOthersIndex != -1) {
                        (getChildAt(clearOthersIndex) as ComplicationSelecterItemView).setChecked(false)
                    }
                }
                if(entity.otherInputBoxes) {
                    otherComplicationsListener?.invoke(it)
                }
            }
            // The last row's inner child with id view is made INVISIBLE, which hides it but keeps
            // its space.
            if(index == newData.lastIndex) {
                view.view.visibility = View.INVISIBLE
            }
            addView(view)
        }
        requestLayout()
    }

    fun setOnOtherComplicationsListener(otherComplicationsListener: (Boolean) -> Unit) {
        this.otherComplicationsListener = otherComplicationsListener
    }

    //显示选中
    fun setSelectItems(selectData:List<String>) {
        // Checks the rows whose key is in selectData without unchecking others or applying
        // clearOthers. It reports true once per match on an otherInputBoxes row.
        if(selectData.isEmpty()) return
        data?.forEachIndexed { index, entity ->
            selectData.forEach {
                if(entity.key == it) {
                    (getChildAt(index) as ComplicationSelecterItemView).setChecked(true)
                    if(entity.otherInputBoxes) {
                        otherComplicationsListener?.invoke(true)
                    }
                }
            }
        }
    }
}

/*
 * Lays out one MedicalSelectorItemFixView per SelectorEntity in wrapping rows, keeps the
 * clearOthers rule between items and reports the checked keys through selectItem. setData creates
 * the children in list order, and selectItem and setSelectItems depend on child i matching
 * entities[i]. onMeasure sizes the rows and onLayout places them, and both wrap a child when its
 * margin box plus the horizontal padding would pass the width. otherBoxListener learns when an
 * item flagged otherInputBoxes changes state, and gets false when an exclusive item is checked.
 */
package com.caldenex.medical.widget.selecter

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.caldenex.medical.R
import com.caldenex.medical.entity.SelectorEntity

class MedicalSelectorFixView : LinearLayout {
    /**
     * Null until setData; until then selectItem is empty and setSelectItems does nothing.
     */
    private var entities: ArrayList<SelectorEntity>? = null
    /**
     * Counts wraps across all measure passes, because it is never reset.
     */
    private var lineCount = 0
    private var limitedHeight = 0
    private val maxLines = 2
    private val wrapContent = true
    /**
     * Last index whose entity has clearOthers, or -1 when none does.
     */
    private var clearOthersIndex = -1
    var itemType = 1
    /**
     * Set directly or through setOnOtherBoxListener; setData's click handlers and setSelectItems
     * call it.
     */
    var otherBoxListener: ((Boolean) -> Unit)? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        val resources = context.resources
        //代码创建时没有属性集
        val attrsStyle = attrs?.let { it1 ->
            resources.obtainAttributes(
                it1,
                R.styleable.selector_style
            )
        }

        attrsStyle?.let {
            // itemType stays 1 when attrs is null or the attribute is missing; the TypedArray is
            // recycled right after reading.
            itemType = it.getInt(R.styleable.selector_style_item_type, 1)
            it.recycle()
        }
    }

    /**
     * setChecked does not call onSelectClickListener, so unchecking items here sends nothing to
     * otherBoxListener; the click handler sends false itself.
     */
    private fun setSelects(index: Int) {
        for (i in 0 until childCount) {
            if (index != i) {
                (getChildAt(i) as MedicalSelectorItemFixView).setChecked(false)
            }
        }
    }

    /**
     * Recomputed on every read from each child's checkState, in child order; indexes past the
     * entities list are skipped.
     */
    val selectItem: ArrayList<String> get() {
        //已选中item的key
        val selectItemKey: ArrayList<String> = arrayListOf()
        for (i in 0 until childCount) {
            val childAt = getChildAt(i) as MedicalSelectorItemFixView
            if (childAt.checkState) {
                entities?.let {
                    if (it.size > i) {
                        selectItemKey.add(it[i].key)
                    }
                }
            }
        }
        return selectItemKey
    }


    private var rowStart = true

    /**
     * Example with padding 8, no margins, children 50 by 30 and width 130: child 0 tests 66 and
     * goes to x 8; child 1 tests 116 and goes to x 58; child 2 tests 166, wraps to x 8 and y 38,
     * which is paddingTop plus the 30-pixel row.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = childCount
        //当前的左偏移和顶部偏移
        var flexLeft = paddingLeft
        var flexTop = paddingTop
        var flexHeight: Int = 0 //上一行的高度
        var topMarginSum = 0 //换行时累加的上边距
        rowStart = true
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            val mlp = childView.layoutParams as MarginLayoutParams

            val wc: Int
            // Space kept free at the right of every row.
            val validW: Int = paddingRight
            val lineHeight: Int

            if ((flexLeft + mlp.leftMargin + childView.measuredWidth + mlp.rightMargin + validW) > r - l) {
                wc = paddingLeft
                lineHeight = childView.measuredHeight + mlp.topMargin + mlp.bottomMargin
                // After the first wrap no later child gets its left margin added to x.
                rowStart = false
                // Each wrap adds the wrapping child's top margin to the offset of every following
                // row; onMeasure adds the same margin to the new row's height.
                topMarginSum += mlp.topMargin
                // If the first child overflows, flexHeight is still 0 and no empty row is added
                // here, unlike onMeasure.
                flexTop += flexHeight
                flexLeft = wc
            } else {
                lineHeight =
                    Math.max(
                        flexHeight,
                        childView.measuredHeight + mlp.topMargin + mlp.bottomMargin
                    )
                wc = if (!rowStart) flexLeft else flexLeft + mlp.leftMargin
            }
            //layout
            val top = flexTop + topMarginSum
            childView.layout(
                wc,
                top,
                wc + childView.measuredWidth,
                top + childView.measuredHeight
            )
            // Advances by the full margin box, even when the wrapped child's x left out the left
            // margin.
            flexLeft += mlp.leftMargin + childView.measuredWidth + mlp.rightMargin
            flexHeight = lineHeight
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //结合父控件的设置和内容，来设置flexbox的宽和高
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        var heightMode = MeasureSpec.getMode(heightMeasureSpec)

        //记录每一行的宽度，width不断取最大的
        var lineWidth = 0
        //记录每一行的高度，所有line的高度相加的height不断取最大的
        var lineHeight = 0

        //测量子View的尺寸
        measureChildren(widthMeasureSpec, heightMeasureSpec)

        val cCount = childCount
        var width_flexBox = 0
        var height_flexBox = 0

        // With the example above, rows of 100 and 50 give width 100 and height 60, then 116 by 76
        // after padding, which matches the second row's bottom at 68 plus paddingBottom 8.
        for (i in 0 until cCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams
            //子View占据的宽度
            val childWidth =
                child.measuredWidth + (lp as MarginLayoutParams).leftMargin + lp.rightMargin
            //子View占据的高度
            val childHeight =
                child.measuredHeight + lp.topMargin + lp.bottomMargin

            //如果加入当前child，就超出最大宽度，则的到目前最大宽度给width，类加height 然后开启下一行
            if (lineWidth + childWidth+ paddingLeft + paddingRight> width) {
                //取最大的
                width_flexBox = Math.max(lineWidth, width_flexBox)
                lineWidth = childWidth //重新开启新行，开始记录
                //叠加当前高度，
                height_flexBox += lineHeight
                //开启记录下一行的高度，包含换行的上边距
                lineHeight = childHeight + lp.topMargin
                // Shared with limitedHeight below: only wraps reached while lineCount is at most
                // maxLines update it.
                lineCount++
                if (lineCount <= maxLines) {
                    limitedHeight = height_flexBox
                }
            } else {
                //否则累加值lineWidth，lineHeight取最大高度
                lineWidth += childWidth
                lineHeight = Math.max(lineHeight, childHeight)
            }
            //如果是最后一个，则将当前记录的最大宽度和当前lineWidth作比较
            if (i == cCount - 1) {
                width_flexBox = Math.max(lineWidth, width_flexBox)
                height_flexBox += lineHeight
            }
        }


        width_flexBox += paddingLeft + paddingRight
        // Padding is added once here; EXACTLY keeps the spec size, and other modes take the
        // content size without clamping to an AT_MOST limit.
        height_flexBox += paddingTop + paddingBottom
        //如果是wrap_content设置为我们计算的值
        //否则：直接设置为父控件计算出的值
        if (wrapContent) setMeasuredDimension(
            if (widthMode == MeasureSpec.EXACTLY) width else width_flexBox,
            if (heightMode == MeasureSpec.EXACTLY) height else height_flexBox
        )
        else {
            if (widthMode != MeasureSpec.EXACTLY) {
                width = width_flexBox
            }
            if (heightMode != MeasureSpec.EXACTLY) {
                // Falls back to the full content height when limitedHeight is 0 or less.
                height = limitedHeight
                if (height <= 0) {
                    height = height_flexBox
                }
            }
            setMeasuredDimension(width, height)
        }
    }


    fun setData(data: ArrayList<SelectorEntity>) {
        this.entities = data
        // New children are appended to any existing ones, so the index pairing with entities holds
        // only for one call on an empty view.
        for ((index, entity: SelectorEntity) in data.withIndex()) {
            if (entity.clearOthers) {
                clearOthersIndex = index
            }

            MedicalSelectorItemFixView(context).run {
                setStyle(itemType)
                setText(entity.value)
                // it is the item's checkState after its own toggle, because the item calls
                // setChecked before invoking this listener.
                setOnSelectClickListener {
                    if (entity.clearOthers) {
                        //排他
                        if (it) {
                            //执行排他操作
                            this@MedicalSelectorFixView.setSelects(index)
                            // Sent whether or not an otherInputBoxes item was checked before.
                            otherBoxListener?.invoke(false)
                        }
                    } else {
                        // Read at click time, so an exclusive entity later in the list is still
                        // found.
                        if (clearOthersIndex != -1) {
                            (this@MedicalSelectorFixView.getChildAt(clearOthersIndex) as MedicalSelectorItemFixView).setChecked(
                                false
                            )
                        }
                    }
                    //选择时特殊处理输入框弹出框回调
                    if (entity.otherInputBoxes) {
                        // Runs after the clearOthers handling, for both checking and unchecking;
                        // an entity with both flags sends false and then true.
                        otherBoxListener?.invoke(it)
                    }
                }

                this@MedicalSelectorFixView.addView(this)
            }
        }
        requestLayout()
    }

    /*----------------measure 流式布局结束----------------*/


    /**
     * 单选框类型为other_input_boxes，选择回调
     */
    fun setOnOtherBoxListener(listener: ((isCheck: Boolean) -> Unit)) {
        this.otherBoxListener = listener
    }

    /**
     * 再次修改选择
     */
    fun setSelectItems(selectData: List<String>) {
        // Only checks, never unchecks; setChecked bypasses the click handler, so the clearOthers
        // rule is not applied, and each matching otherInputBoxes key, including a duplicate, sends
        // true again.
        if (selectData.size == 0) return
        //根据choose  中的key和key比对

        entities?.forEachIndexed { index, _entity ->
            selectData.forEach { choose ->
                if (_entity.key == choose) {
                    (getChildAt(index) as MedicalSelectorItemFixView).setChecked(true)
                    if (_entity.otherInputBoxes) {
                        otherBoxListener?.invoke(true)
                    }
                }
            }
        }
    }

}

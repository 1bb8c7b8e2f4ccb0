/*
 * Lays out one ExerciseModeSelectorItemView per SelectorEntity in wrapping rows and reports which
 * entity keys are checked. setData builds the children in list order, so child i stands for
 * entities[i], and getSelectItem and setSelectItems both rely on that pairing. onMeasure adds up
 * row widths and heights and onLayout places the children. Both start a new row when the next
 * child's margin box plus the horizontal padding would pass the width. Click handling keeps an
 * item flagged clearOthers apart from the rest: checking it unchecks every other child, and a
 * click on any other item unchecks it.
 */
package com.caldenex.medical.widget.selecter

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.caldenex.medical.R
import com.caldenex.medical.entity.SelectorEntity

class ExerciseModeSelectorView : LinearLayout {

    /**
     * Null until setData runs; while null, getSelectItem returns an empty list and setSelectItems
     * does nothing.
     */
    private var entities: ArrayList<SelectorEntity>? = null
    /**
     * Counts row wraps in onMeasure; as a field it is not reset between measure passes, so the
     * count keeps growing across passes.
     */
    private var lineCount = 0
    /**
     * Content height up to a wrap taken while lineCount was at most maxLines; it is read only when
     * wrapContent is false.
     */
    private var limitedHeight = 0
    private val maxLines = 2
    private val wrapContent = true
    /**
     * Index of the last entity with clearOthers set during setData, or -1 if none has it.
     */
    private var clearOthersIndex = -1
    /**
     * Passed to each item's setStyle when setData creates it, so a later change only affects items
     * created afterwards.
     */
    var itemType = 1 //默认风格为1


    constructor(context: Context) : this(context, null, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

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
            // Default 1 applies when the attribute is absent; the TypedArray is recycled right
            // after, so it must not be read past this block.
            itemType = it.getInt(R.styleable.selector_style_item_type, 1)
            it.recycle()
        }
    }

    /**
     * Unchecks every child except the one at index and leaves that one as it is; each child must
     * be an ExerciseModeSelectorItemView or the cast throws.
     */
    private fun setSelects(index: Int) {
        for (i in 0 until childCount) {
            if (index != i) {
                (getChildAt(i) as ExerciseModeSelectorItemView).setChecked(false)
            }
        }
    }

    /**
     * Keys come back in child order; a checked child whose index has no entity is skipped by the
     * size check.
     */
    fun getSelectItem(): ArrayList<String> {
        //已选中item的key
        val selectItemKey: ArrayList<String> = arrayListOf()
        for (i in 0 until childCount) {
            val childAt = getChildAt(i) as ExerciseModeSelectorItemView
            if (childAt.isChecked) {
                entities?.let {
                    if (it.size > i) {
                        selectItemKey.add(it[i].key)
                    }
                }
            }

        }
        return selectItemKey
    }

    /*----------------layout流式布局开始 动态计算是否需要换行----------------*/
    private var rowStart = true

    /**
     * Example with no padding, all margins 10, children 100 by 40 and width 250: child 0 goes to x
     * 10, y 0 and flexLeft becomes 120; child 1 gives 240, which fits, so it goes to x 130; child
     * 2 gives 360, which wraps it to x 0, y 70, that is the 60-pixel row plus one 10-pixel top
     * margin.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

        val childCount = childCount
        //当前的左偏移和顶部偏移
        var flexLeft = paddingLeft
        var flexTop = paddingTop
        var flexHeight = 0 //上一行的高度
        var topMarginSum = 0 //换行时累加的上边距
        // rowStart goes false at the first wrap and stays false for the rest of the pass, so only
        // first-row children have their left margin added to x.
        rowStart = true
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            val mlp = childView.layoutParams as MarginLayoutParams
            val yExt = mlp.leftMargin + flexLeft + childView.measuredWidth + mlp.rightMargin

            val lp_left: Int
            val flexHeightRes: Int
            //当前内容的长度超过了一行内容的宽度，换行
            if (yExt + paddingRight > r - l) {
                lp_left = paddingLeft
                //有了新的行再加上当前childView的高度
                flexHeightRes = childView.measuredHeight + mlp.topMargin + mlp.bottomMargin

                rowStart = false
                // Each wrap adds the wrapping child's top margin, so every later row is pushed
                // down by all wrap margins so far; onMeasure adds the same margin to each new
                // row's height.
                topMarginSum += mlp.topMargin
                // flexHeight is the tallest margin box on the row just ended; if the first child
                // already overflows it is 0, and that child moves down only by its own top margin.
                flexTop += flexHeight
                flexLeft = lp_left
            } else {
                //表示还是本行
                flexHeightRes =
                    Math.max(
                        flexHeight,
                        childView.measuredHeight + mlp.topMargin + mlp.bottomMargin
                    )

                lp_left = if (!rowStart) flexLeft else mlp.leftMargin + flexLeft
            }
            // First-row children are not offset by their own top margin; only the summed wrap
            // margins shift later rows.
            val lp_top = flexTop + topMarginSum
            childView.layout(
                lp_left,
                lp_top,
                lp_left + childView.measuredWidth,
                lp_top + childView.measuredHeight
            )
            // flexLeft advances by the full margin box, even for a wrapped child whose x left out
            // the left margin.
            flexLeft += mlp.leftMargin + childView.measuredWidth + mlp.rightMargin
            flexHeight = flexHeightRes
        }
    }

    /*----------------layout 流式布局结束----------------*/
    /*----------------measure 流式布局开始----------------*/

    /**
     * 计算所有ChildView的宽度和高度 然后根据ChildView的计算结果，
     * 设置自己的宽和高
     */
    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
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
        // With the example above, rows of 240 and 120 give width 240 and height 60 + 70 = 130
        // before padding, which matches the bottom of the second row (110) plus its bottom margin.
        // A first child wider than the limit wraps while lineHeight is 0, which adds an empty row
        // and still increments lineCount.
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
            if (lineWidth + childWidth + paddingLeft + paddingRight> width) {
                //取最大的
                width_flexBox = Math.max(lineWidth, width_flexBox)
                lineWidth = childWidth //重新开启新行，开始记录
                //叠加当前高度，
                height_flexBox += lineHeight
                //开启记录下一行的高度，包含换行的上边距
                lineHeight = childHeight + lp.topMargin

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
                // The open row is closed only at the last child; with no children both totals stay
                // 0 and the size is just the padding.
                width_flexBox = Math.max(lineWidth, width_flexBox)
                height_flexBox += lineHeight
            }
        }
        width_flexBox += paddingLeft + paddingRight
        // With wrapContent true, an EXACTLY spec keeps its size, while AT_MOST or UNSPECIFIED
        // takes the content size, which is not clamped to the AT_MOST limit.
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
                // A non-exact height falls back to limitedHeight, or to the full content height
                // when limitedHeight is 0 or less.
                height = limitedHeight
                if (height <= 0) {
                    height = height_flexBox
                }
            }
            setMeasuredDimension(width, height)

        }
    }
    /*----------------measure 流式布局结束----------------*/


    fun setData(data: ArrayList<SelectorEntity>) {
        this.entities = data
        // Children are appended to any existing ones, so the index pairing with entities holds
        // when setData runs once on an empty view.
        for ((index, entity: SelectorEntity) in data.withIndex()) {
            if (entity.clearOthers) {
                clearOthersIndex = index
            }

            ExerciseModeSelectorItemView(context).run {
                setStyle(itemType)
                setText(entity.value)
                setOnSelectClickListener {
                    if (entity.clearOthers) {
                        //排他
                        if (it) {
                            //执行排他操作
                            this@ExerciseModeSelectorView.setSelects(index)
                        }
                    } else {
                        // clearOthersIndex is read at click time, so an exclusive entity placed
                        // later in the list is still found; this runs for any click on a
                        // non-exclusive item, whatever its new state.
                        if (clearOthersIndex != -1) {
                            (this@ExerciseModeSelectorView.getChildAt(clearOthersIndex) as ExerciseModeSelectorItemView).setChecked(
                                false
                            )
                        }
                    }
                }

                this@ExerciseModeSelectorView.addView(this)
            }
        }
        requestLayout()
    }

    /**
     * Only checks matching children and never unchecks, so earlier checks remain; each entity is
     * compared with every key, so a duplicate key just repeats setChecked(true).
     */
    fun setSelectItems(selectData: List<String>) {
        if (selectData.size == 0) return
        //根据choose  中的key和key比对

        entities?.forEachIndexed { index, _entity ->
            selectData.forEach { choose ->
                if (_entity.key == choose) {
                    (getChildAt(index) as ExerciseModeSelectorItemView).setChecked(true)
                }
            }
        }
    }

}

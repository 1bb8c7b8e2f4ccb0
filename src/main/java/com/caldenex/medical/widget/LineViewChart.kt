/*
 * Draws a line chart of blood sugar or blood pressure readings from a LineViewEntity: date labels
 * on the x axis, a gridded y axis, one polyline with diamond markers per series, and, for lvcType
 * 1, a popup for the tapped point. setData stores the entity and calls loadData, which flattens
 * its lists into index-aligned value, x-position and date-string lists and sizes the y scale.
 * onDraw then reads those lists together with scrollOffset and clickIndex. Positions depend on the
 * laid-out size, so onSizeChanged computes drawWidth and drawHeight and reruns loadData.
 * onTouchEvent turns horizontal drags into scrollOffset, folds the offset into xPoints on release,
 * and treats short taps as point selection.
 */
package com.caldenex.medical.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.BounceInterpolator

import com.caldenex.medical.R
import com.caldenex.medical.entity.lineview.LineViewEntity

import java.text.SimpleDateFormat

/**
 * 血压血糖自定义图表
 */
class LineViewChart : View {
    /**
     * Last data set passed to setData; it is kept so onSizeChanged can rebuild positions from it
     * once the size is known.
     */
    private var entity: LineViewEntity? = null
    /**
     * Per-point values, index-aligned with xPoints and the date lists: blood sugar readings or
     * ecgBeanSBP go here, while diastolicValues and heartRateValues are filled only from the blood
     * pressure list. drawSeries skips negative entries, which breaks the line at that point.
     */
    private val primaryValues = mutableListOf<Float>()
    private val diastolicValues = mutableListOf<Float>()
    private val heartRateValues = mutableListOf<Float>()
    /**
     * Full date-time text for the popup, one entry per point.
     */
    private val dateTimeStrings = mutableListOf<String>()//时间字符串集合
    /**
     * Short month.day labels for the x axis; the entry is empty when the timestamp is not
     * positive, so no label appears.
     */
    private val dateStrings = mutableListOf<String>()//时间字符串集合
    /**
     * Type 1 scales the y axis from the data and shows the tap popup; any other value uses a fixed
     * 0 to 300 axis.
     */
    private var chartType = 1 //图表类型，对应lvcType属性

    //动画
    internal var animProgress = 0f
    /**
     * setData resets it so an old selection never indexes into a new data set, and onDraw
     * bounds-checks it against xPoints before use.
     */
    private var clickIndex = -1 //被点击的点的索引，-1为没有点击
    /**
     * Called from onTouchEvent with the tapped point's index, after clickIndex has been updated.
     */
    private var onItemClickListener: ((Int) -> Unit)? = null

    //绘图参数
    //控件
    var mViewWidth = 0
    /**
     * Full view size from onSizeChanged; mWidth and mHeight below subtract padding and are what
     * the layout math uses.
     */
    var mViewHeight = 0

    //内容
    var mWidth = 0
    /**
     * Both are 0 until the first onSizeChanged.
     */
    var mHeight = 0

    //原点坐标
    var originX = 100.0f
    /**
     * onDraw translates by originX horizontally and by originY up from the bottom, while
     * drawHeight subtracts originX and drawWidth subtracts originY; half of these values is the
     * margin for the visible-window checks.
     */
    var originY = 100.0f
    /**
     * Set in onSizeChanged and onMeasure; before layout it is 0 or less, so x positions built
     * earlier are wrong until onSizeChanged calls loadData again.
     */
    private var drawWidth = 0f //x轴可以画画的宽度=内容宽度-originY-qb_px_45
    private var drawHeight = 0f //y轴可以画画的高度=内容高度-originX

    //主体线宽度
    var sidelineWidthSize = 4.0f
    //x轴文字
    var strXTextColor = 0
    var strXTextSize = 40.0f
    //y轴文字
    var strYTextColor = 0
    var strYTextSize = 50.0f

    /**
     * Set from the YpartMaxNumber attribute plus one and copied into yPartCount by loadData, but
     * both chart-type branches then overwrite yPartCount.
     */
    var ypartMaxNumber = 8  //y轴最大分割份数
    /**
     * Tick i sits drawHeight / yPartCount * i above the axis, and ticks 0 to yPartCount - 1 are
     * drawn, so the top slot stays empty as headroom.
     */
    private var yPartCount = 0  //y轴分割份数
    /**
     * Largest value across all three series after loadData; type 2 replaces it with 300.
     */
    private var maxValue = 0.0f
    /**
     * loadData always leaves this at 0, which selects the zero-based branches in convertValueToY
     * and in the y-axis loop.
     */
    private var minValue = 0.0f

    /**
     * loadData sets it to 5 for chart type 1 and to 20 otherwise.
     */
    private var yPartUnit = 1 //y轴分割单元值
    //实心点
    var pointColor = 0
    /**
     * As an ARGB int, -1 is opaque white; it becomes the outline stroke drawn around each diamond
     * marker before the fill.
     */
    var hollowPointFillingColor = -1//空心填充色默认白色
    var pointRadius = 20.0f //实心点的半径

    //空心点
    var hollowPointRadius = 15.0f

    //空心点文字
    var pointStrSize = 50.0f
    var pointStrColor = 0

    //空心点连接线
    var pointConnectionWidth = 5.0f
    var pointConnectionColor1 = 0   //lvcType为2时第一条折线颜色
    var pointConnectionColor2 = 0   //舒张压折线颜色
    var pointConnectionColor3 = 0   //心率折线颜色
    var pointConnectionColor4 = 0   //lvcType为1时折线颜色

    //空心点连接线Y
    var pointConnectionYWidth = 2.0f
    var pointConnectionYColor = 0


    //数据点的X值
    private val xPoints = mutableListOf<Float>()

    //坐标轴Y值
    private val yTickPositions = mutableListOf<Float>()

    //画笔
    private val sidelinePaint = Paint()
    private val strXPaint = Paint()
    private val strYPaint = Paint()
    private val hollowPointPaint = Paint()//空心点画笔
    private val pointStrPaint = Paint()//实心点文字画笔
    /**
     * Shared by all three series: onDraw sets its color before each drawSeries call, and
     * drawSeries switches its style between stroke and fill.
     */
    private val connectionPaint = Paint()//连接线画笔
    //测量时间弹窗
    private var popupPaint = Paint()
    private var popupTextPaint = Paint()
    var popupWindowColor = 0//测量时间弹窗颜色
    var popupWindowTextColor = 0//测量时间弹窗文字颜色

    //X轴刻度
    var xpartNumber = DEFAULT_INT   //x轴分割份数
    private val lineEnabled = true  //是否显示线条

    //是否开启滚动
    var scrollEnabled = false

    /**
     * Whole slots dragged during a move, that is scrollOffset divided by the spacing of the first
     * two points and truncated; reset to 0 on release.
     */
    private var scrollStep = 0
    /**
     * Added to every x position while drawing. During a drag it is the finger's x distance from
     * ACTION_DOWN, clamped; on release it is folded into xPoints and set back to 0.
     */
    private var scrollOffset = 0f //x轴偏移值

    /**
     * Decided once per gesture in ACTION_MOVE and reset on ACTION_UP.
     */
    private var scrollState = -1 //滚动状态，-1:无法确认，0：横向滚动
    /**
     * Drags are measured from this point, and the tap hit test compares downX minus originX with
     * the x positions.
     */
    private var downX = 0f
    private var downY = 0f

    /**
     * 描述：设置血压和血糖图表数据并绘制
     *
     * @param lineViewEntity
     */
    fun setData(lineViewEntity: LineViewEntity) {
        // The selection and the range are cleared so loadData recomputes them from the new lists.
        clickIndex = -1
        entity = lineViewEntity
        maxValue = 0.0f
        minValue = 0.0f
        loadData()
    }

    /**
     * 描述：设置数据
     */
    private fun loadData() {
        // With no entity the lists keep their old content and only the animation restarts.
        if (entity == null) {
            startAnimation()
            return
        }
        primaryValues.clear()
        diastolicValues.clear()
        heartRateValues.clear()
        xPoints.clear()
        dateTimeStrings.clear()
        dateStrings.clear()
        // With fewer items than xpartNumber, one slot more than the item count is used so the
        // points spread over the width; otherwise xpartNumber slots are used and later points are
        // reached by scrolling. Example: drawWidth 900, xpartNumber 12 and 5 readings give 6 slots
        // of 150, so x = 150, 300, …, 750.
        var partNumber = xpartNumber

        entity?.bloodSugarDataList?.apply {
            if (this.isNotEmpty()) {
                if (entity?.bloodSugarDataList!!.size < xpartNumber)
                    partNumber = entity?.bloodSugarDataList!!.size + 1
                val eachWidth: Float = drawWidth / partNumber
                var i = 0
                for (it in this) {
                    primaryValues.add(it.bloodSugarData)
                    xPoints.add(eachWidth * (i + 1))
                    // dateStr is a millisecond timestamp formatted in the default locale and time
                    // zone; the popup later splits this text at the first space to measure the
                    // date part.
                    dateTimeStrings.add(SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(it.dateStr))
                    dateStrings.add(if (it.dateStr > 0L) SimpleDateFormat("MM.dd").format(it.dateStr) else "")
                    i += 1
                }
            }
        }

        // Blood pressure readings fill all three series at the same index. As with blood sugar, x
        // positions and dates start again from the first slot.
        entity?.bloodPressureDataList?.apply {
            if (this.isNotEmpty()) {
                if (entity?.bloodPressureDataList!!.size < xpartNumber)
                    partNumber = entity?.bloodPressureDataList!!.size + 1
                val eachWidth: Float = drawWidth / partNumber
                var i = 0
                for (it in this) {
                    primaryValues.add(it.ecgBeanSBP)
                    diastolicValues.add(it.ecgBeanDBP)
                    heartRateValues.add(it.heartRate)
                    xPoints.add(eachWidth * (i + 1))
                    dateTimeStrings.add(SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(it.dateStr))
                    dateStrings.add(if (it.dateStr > 0L) SimpleDateFormat("MM.dd").format(it.dateStr) else "")
                    i += 1
                }
            }
        }

        yPartCount = ypartMaxNumber
        // The first primary value sets both bounds; diastolic and heart rate values can then widen
        // them.
        primaryValues.forEachIndexed { index, item ->
            if (index > 0) {
                if (item > maxValue) {
                    maxValue = item
                } else if (item < minValue) {
                    minValue = item
                }
            } else {
                maxValue = item
                minValue = item
            }
        }
        diastolicValues.forEachIndexed { index, item ->
            if (item > maxValue) {
                maxValue = item
            } else if (item < minValue) {
                minValue = item
            }
        }
        heartRateValues.forEachIndexed { index, item ->
            if (item > maxValue) {
                maxValue = item
            } else if (item < minValue) {
                minValue = item
            }
        }
        // The axis always starts at zero, whatever the smallest reading is.
        minValue = 0f
        // Slots = floor(max / 5) + 2, capped at 11, so the top labelled tick is above the maximum.
        // Example: max 12.3 gives 4 slots and ticks 0, 5, 10, 15; from a max of 50 on, the cap
        // holds the top tick at 50.
        if (chartType == 1) {
            yPartUnit = 5
            yPartCount = (maxValue / yPartUnit + 2).toInt()
            if (yPartCount > 11)
                yPartCount = 11
        } else {
            yPartUnit = 20
            maxValue = 300.0f
            yPartCount = 16
        }

        // Redraw with the new lists, then start the animation that grows the lines.
        invalidate()
        startAnimation()
    }

    /**
     * 描述：开启动画
     */
    private fun startAnimation() {
        ObjectAnimator().setInterpolator(BounceInterpolator())
        // Animates from 0 to 100 over 800 ms; the update listener and the animator listener are
        // both given this view.
        var objectAnimator = ValueAnimator.ofFloat(0.0f, 100f)
        objectAnimator.duration = 800
        objectAnimator.addUpdateListener(ChartAnimatorUpdateListener(1, this))
        objectAnimator.addListener(ChartAnimatorListener(0, this))
        objectAnimator.start()
    }

    /**
     * 描述：将数值转换为y坐标，minValue不为0时从最小值开始绘制
     * 参数：需要获取画图数值
     * @return 对应y坐标
     */
    private fun convertValueToY(one: Float): Float {
        // Returns a height above the x axis, which callers negate because canvas y grows downward.
        // With minValue 0, the value (yPartCount - 1) * yPartUnit lands on the top drawn tick.
        // Example: drawHeight 800, 4 slots and step 5 give 600 / 15 = 40 px per unit, so 15 maps
        // to 600, the third tick.
        return if (minValue == 0f) {
            (drawHeight - drawHeight / yPartCount) / ((yPartCount - 1) * yPartUnit) * one
        } else {
            (one - minValue) * ((drawHeight - 2 * (drawHeight / yPartCount)) / ((yPartCount - 2) * yPartUnit)) + drawHeight / yPartCount
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Draws into an offscreen layer the size of the content; restoreToCount at the end merges
        // it back.
        val layerId = canvas.saveLayer(
            0f,
            0f,
            mWidth.toFloat(),
            mHeight.toFloat(),
            null
        )
        // From here on (0, 0) is the axis origin, and values above the axis are drawn at negative
        // y.
        canvas.translate(originX, mHeight - originY)
        sidelinePaint.color = context.resources.getColor(R.color.lineView_sideline2)
        canvas.drawLine(0f, 0f, drawWidth, 0f, sidelinePaint)

        //x轴绘制
        xPoints.forEachIndexed { index, one ->
            val fontMetrics = strXPaint.fontMetricsInt
            // Baseline offset that roughly centers the text vertically on the given y.
            val baseLine = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.descent

            // A label is drawn only while its point is inside originY / 2 to drawWidth - originY /
            // 2 after scrolling; after the first point, empty labels are also skipped.
            if (index > 0) {

                if (dateStrings[index].isNotEmpty() && xPoints[index] + scrollOffset > originY / 2 && xPoints[index] + scrollOffset < drawWidth - originY / 2)
                    canvas.drawText(
                        dateStrings[index],
                        one + scrollOffset,
                        baseLine + (originX / 2),
                        strXPaint
                    )
            } else {
                if (xPoints[index] + scrollOffset > originY / 2 && xPoints[index] + scrollOffset < drawWidth - originY / 2)
                    canvas.drawText(
                        dateStrings[index],
                        one + scrollOffset,
                        baseLine + (originX / 2),
                        strXPaint
                    )
            }
            // Short tick below the axis at each point, from y 3 down to the qb_px_4 dimension.
            val yPoint = 3f
            canvas.drawLine(
                one + scrollOffset,
                yPoint,
                one + scrollOffset,
                resources.getDimension(R.dimen.qb_px_4),
                sidelinePaint
            )
        }
        //y轴绘制
        var one = if (minValue == 0f) 0 else 1
        // Each slot gets a label of minValue plus yPartUnit per slot, truncated to an integer and
        // right-aligned just left of the axis, and a grid line across drawWidth.
        while (one < yPartCount) {
            yTickPositions.add(-(drawHeight / yPartCount * one))
            val fontMetrics = strYPaint.fontMetricsInt
            val baseLine = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.descent
            canvas.drawText(
                (minValue + yPartUnit * (one - if (minValue == 0f) 0 else 1)).toInt().toString(),
                -resources.getDimension(R.dimen.qb_px_10),
                baseLine + (-(drawHeight / yPartCount) * one),
                strYPaint
            )
            // Grid lines appear only when there is data; the labels are drawn either way.
            if (primaryValues.size != 0)
                canvas.drawLine(
                    0f,
                    -(drawHeight / yPartCount) * one,
                    drawWidth,
                    -(drawHeight / yPartCount) * one,
                    sidelinePaint
                )
            one++
        }

        //画折线图
        connectionPaint.color =
            if (chartType == 2) pointConnectionColor1 else pointConnectionColor4
        // Series are drawn in the order primary, diastolic, heart rate, so later lines paint over
        // earlier ones; for blood sugar data the last two lists are empty and draw nothing.
        this.drawSeries(canvas, primaryValues)
        connectionPaint.color = pointConnectionColor2
        this.drawSeries(canvas, diastolicValues)
        connectionPaint.color = pointConnectionColor3
        this.drawSeries(canvas, heartRateValues)

        // The popup appears only for chart type 1, and only while the selected point lies inside
        // the visible window.
        if (chartType == 1) {
            if (clickIndex >= 0 && clickIndex <= xPoints.lastIndex && xPoints[clickIndex] + scrollOffset > originY / 2 && xPoints[clickIndex] + scrollOffset < drawWidth - originY / 2) {
                // Only the date part, the text before the first space, is measured to size the
                // popup.
                val textRect = Rect()
                pointStrPaint.getTextBounds(
                    dateTimeStrings[clickIndex].split(" ")[0],
                    0,
                    dateTimeStrings[clickIndex].split(" ")[0].length,
                    textRect
                )
                // The popup follows the scrolled point; textY sits qb_px_50 above the point's
                // value.
                val textX = xPoints[clickIndex] + scrollOffset
                val textY =
                    -convertValueToY(primaryValues[clickIndex]) - resources.getDimension(R.dimen.qb_px_50)
                val rectF = RectF()

                val popuWindowY =
                    textY - Math.abs(textRect.bottom - textRect.top) - resources.getDimension(R.dimen.qb_px_30)
                val popuWindowH = resources.getDimension(R.dimen.qb_px_40) + Math.abs(textRect.bottom - textRect.top) / 2 + textY
                // Width is the measured text width centered on the point, padded by qb_px_65 on
                // the left and by qb_px_15 on the right.
                rectF.left =
                    textX - Math.abs(textRect.right - textRect.left) / 2 - resources.getDimension(
                        R.dimen.qb_px_65
                    )
                var popuWindowAdjustY = 0f
                // If the popup's top would rise past the view, meaning its distance above the
                // origin plus originX exceeds the view height, top and bottom are both moved down
                // by the overflow plus qb_px_2, which keeps the box height.
                if (Math.abs(popuWindowY) + originX - height > 0) {
                    popuWindowAdjustY = (Math.abs(popuWindowY) + originX - height + resources.getDimension(R.dimen.qb_px_2))
                }

                rectF.top = popuWindowY + popuWindowAdjustY

                rectF.right =
                    textX + Math.abs(textRect.right - textRect.left) / 2 + resources.getDimension(
                        R.dimen.qb_px_15
                    )
                var popuWindowHAdjustY = 0f
                if (Math.abs(popuWindowY) + originX - height > 0) {
                    popuWindowHAdjustY = (Math.abs(popuWindowY) + originX - height + resources.getDimension(R.dimen.qb_px_2))
                }
                rectF.bottom = popuWindowH + popuWindowHAdjustY
                // popup background
                var drawable: Drawable =
                    resources.getDrawable(R.drawable.bs_char_line_popup_bg)
                var intrinsicWidth = drawable.intrinsicWidth
                var intrinsicHeight = drawable.intrinsicHeight
                var bitmap: Bitmap? = null

                // A BitmapDrawable supplies its bitmap directly; any other drawable is rendered
                // into a new ARGB_8888 bitmap at its intrinsic size.
                if (drawable is BitmapDrawable) {
                    var bitmapDrawable: BitmapDrawable = drawable
                    if (intrinsicWidth == bitmapDrawable.intrinsicWidth &&
                        intrinsicHeight == bitmapDrawable.intrinsicHeight
                    ) {
                        bitmap = bitmapDrawable.bitmap
                    } else {
                        bitmap = Bitmap.createScaledBitmap(
                            bitmapDrawable.bitmap,
                            intrinsicWidth,
                            intrinsicHeight,
                            true
                        )
                    }
                } else {
                    var left: Int = drawable.bounds.left
                    var top: Int = drawable.bounds.top
                    var right: Int = drawable.bounds.right
                    var bottom: Int = drawable.bounds.bottom

                    bitmap = Bitmap.createBitmap(
                        intrinsicWidth,
                        intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )

                    // Bounds are changed only for this rendering and then restored, so the
                    // drawable keeps its previous bounds.
                    drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                    drawable.draw(Canvas(bitmap))
                    drawable.setBounds(left, top, right, bottom)
                }

                val src = Rect()
                src.left = 0
                src.top = 0
                src.right = bitmap.width
                src.bottom = bitmap.height
                val dist: RectF = rectF
                // The whole bitmap is stretched into rectF.
                canvas.drawBitmap(bitmap, src, dist, popupPaint)

                // Text rows are placed from the box top plus qb_px_5: the time label at +qb_px_20,
                // the date-time at +qb_px_40 and the data row at +qb_px_68, starting qb_px_98 left
                // of the point.
                val x = rectF.top + resources.getDimension(R.dimen.qb_px_5)
                popupTextPaint.apply {
                    isAntiAlias = true
                    textSize = resources.getDimension(R.dimen.qb_px_12)
                    color = popupWindowTextColor
                    textAlign = Paint.Align.LEFT
                    typeface = Typeface.DEFAULT
                }
                canvas.drawText(
                    "测量时间：",
                    textX - resources.getDimension(R.dimen.qb_px_98),
                    x + resources.getDimension(R.dimen.qb_px_20),
                    popupTextPaint
                )

                canvas.drawText(
                    dateTimeStrings[clickIndex],
                    textX - resources.getDimension(R.dimen.qb_px_98),
                    resources.getDimension(R.dimen.qb_px_40) + x,
                    popupTextPaint
                )
                popupTextPaint.textSize = resources.getDimension(R.dimen.qb_px_12)

                popupTextPaint.color = pointStrColor
                popupTextPaint.textAlign = Paint.Align.RIGHT
                // The data label is right-aligned and the value left-aligned at the same x, so the
                // two meet at textX - qb_px_38.
                canvas.drawText(
                    "测量数据：",
                    textX - resources.getDimension(R.dimen.qb_px_38),
                    resources.getDimension(R.dimen.qb_px_68) + x,
                    popupTextPaint
                )

                popupTextPaint.color = pointStrColor
                popupTextPaint.textAlign = Paint.Align.LEFT

                // The primary value is shown with a fixed mmol/L suffix.
                canvas.drawText(
                    primaryValues[clickIndex].toString() + "mmol/L",
                    textX - resources.getDimension(R.dimen.qb_px_38),
                    resources.getDimension(R.dimen.qb_px_68) + x,
                    popupTextPaint
                )
            }
        }


        canvas.restoreToCount(layerId)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // mWidth and mHeight are set only in onSizeChanged; before that call they are 0, giving
        // negative sizes that onSizeChanged later replaces.
        drawWidth = mWidth - originY - resources.getDimension(R.dimen.qb_px_45)
        drawHeight = mHeight - originX
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mViewWidth = w
        mViewHeight = h
        mWidth = mViewWidth - paddingLeft - paddingRight
        mHeight = mViewHeight - paddingTop - paddingBottom

        //计算绘图范围
        drawWidth = mWidth - originY - resources.getDimension(R.dimen.qb_px_45)
        drawHeight = mHeight - originX

        // x positions depend on drawWidth, so the stored entity is loaded again with the new size;
        // rebuilding xPoints from the slot spacing drops any scroll already folded into them.
        loadData()
        startAnimation()

    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Defaults are set first, then any attributes from the layout override some of them;
        // colors come from app resources.
        clickIndex = -1
        scrollState = -1
        originX = 100.0f
        originY = 100.0f
        sidelineWidthSize = 4.0f
        strXTextColor = context.resources.getColor(R.color.lineView_strXY)
        strYTextColor = context.resources.getColor(R.color.lineView_strXY)
        strXTextSize = 40.0f
        strYTextSize = 50.0f
        pointColor = context.resources.getColor(R.color.lineView_hollowPoint)
        hollowPointFillingColor = -1
        pointRadius = 20.0f
        hollowPointRadius = 15.0f
        pointStrColor = context.resources.getColor(R.color.lineView_str)
        pointStrSize = 50.0f
        pointConnectionColor1 = context.resources.getColor(R.color.lineView_pointConnection1)
        pointConnectionColor2 = context.resources.getColor(R.color.lineView_pointConnection2)
        pointConnectionColor3 = context.resources.getColor(R.color.lineView_pointConnection3)
        pointConnectionColor4 = context.resources.getColor(R.color.lineView_pointConnection4)
        pointConnectionWidth = 5.0f
        pointConnectionYColor = context.resources.getColor(R.color.lineView_hollowPoint)
        pointConnectionYWidth = 2.0f
        popupWindowColor = context.resources.getColor(R.color.baseColorWhite)
        popupWindowTextColor = resources.getColor(R.color.baseColorAppBlack)
        xpartNumber = 11
        ypartMaxNumber = 8
        yPartUnit = 1

        val array = context.resources.obtainAttributes(attrs, R.styleable.LineViewChart)
        // Chart type 1 applies when lvcType is absent.
        chartType = array.getInt(R.styleable.LineViewChart_lvcType, 1)
        pointRadius = array.getDimension(R.styleable.LineViewChart_pointRadius, pointRadius)
        hollowPointRadius =
            array.getDimension(R.styleable.LineViewChart_hollowPointRadius, hollowPointRadius)
        // One more than the attribute value. The default 11 gives 12 slots, so with 12 or more
        // readings every point from the twelfth lies at or beyond drawWidth and is reached by
        // scrolling.
        xpartNumber = array.getInt(R.styleable.LineViewChart_XpartNumber, xpartNumber) + 1
        ypartMaxNumber = array.getInt(R.styleable.LineViewChart_YpartMaxNumber, ypartMaxNumber) + 1
        originX = array.getDimension(R.styleable.LineViewChart_originX, originX)
        originY = array.getDimension(R.styleable.LineViewChart_originY, originY)

        sidelinePaint.apply {
            isAntiAlias = true
            color = context.resources.getColor(R.color.lineView_sideline2) //主体线
            strokeWidth = array.getDimension(R.styleable.LineViewChart_sidelineWidthSize, sidelineWidthSize)
        }
        strXPaint.apply {
            isAntiAlias = true
            color = strXTextColor
            textSize = array.getDimension(R.styleable.LineViewChart_strXTextSize, strXTextSize)
            strokeWidth = 5f
            // X labels are centered on their point; y labels below are right-aligned so they end
            // just left of the axis.
            textAlign = Paint.Align.CENTER
        }
        strYPaint.apply {
            isAntiAlias = true
            color = strYTextColor
            textSize = array.getDimension(R.styleable.LineViewChart_strYTextSize, strYTextSize)
            strokeWidth = 5f
            textAlign = Paint.Align.RIGHT
        }
        val virtualPoint = Paint()
        virtualPoint.apply {
            isAntiAlias = true
            color = pointColor
            style = Paint.Style.FILL
        }
        hollowPointPaint.apply {
            isAntiAlias = true
            color = hollowPointFillingColor
            // Outline width of the diamond markers; 5 when the attribute is absent.
            strokeWidth = array.getDimension(R.styleable.LineViewChart_hollowPointFillingWidth, 5f)
            style = Paint.Style.STROKE
        }
        //点标注
        pointStrPaint.apply {
            isAntiAlias = true
            color = pointStrColor
            textSize = array.getDimension(R.styleable.LineViewChart_pointStrSize, pointStrSize)
            strokeWidth = 5f
            textAlign = Paint.Align.CENTER
        }

        connectionPaint.apply {
            isAntiAlias = true
            color = pointConnectionColor1
            strokeWidth = array.getDimension(
                R.styleable.LineViewChart_pointConnectionWidth,
                pointConnectionWidth
            )
        }

        val pointConnectionYPaint = Paint()
        pointConnectionYPaint.isAntiAlias = true
        pointConnectionYPaint.color = pointConnectionYColor
        pointConnectionYPaint.strokeWidth = pointConnectionYWidth
        pointConnectionYPaint.strokeWidth = array.getDimension(
            R.styleable.LineViewChart_pointConnectionYWidth,
            pointConnectionYWidth
        )

        // Used to draw the popup bitmap.
        popupPaint.apply {
            isAntiAlias = true
            color = popupWindowColor
        }
    }

    /**
     * 描述：绘制折线及数据点（带动画效果）
     * 参数：画布  绘图数值
     */
    private fun drawSeries(canvas: Canvas?, arr: MutableList<Float>) {
        // Draws one series: line segments first, then a diamond marker per point, all shifted by
        // scrollOffset.
        if (!lineEnabled) return
        // The style is reset to stroke on every call because the marker loop below leaves this
        // paint in fill mode.
        connectionPaint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
        // A segment joins two neighbouring points only when both values are non-negative and the
        // starting point is inside the visible window.
        arr.forEachIndexed { i, v ->
            if (i > 0) {
                if (arr[i - 1] >= 0 && v >= 0) {
                    val startX = xPoints[i - 1]
                    //控制在可视区域
                    if (xPoints[i - 1] + scrollOffset > originY / 2 && xPoints[i - 1] + scrollOffset < drawWidth - originY / 2) {
                        // At progress 1 the full segment is drawn; otherwise the end point moves
                        // from the previous point toward the next one in proportion to
                        // animProgress.
                        val endX = if (animProgress == 1f) {
                            xPoints[i] + scrollOffset
                        } else {
                            startX + scrollOffset + (xPoints[i] + scrollOffset - xPoints[i - 1] + scrollOffset) * animProgress
                        }
                        val endY = if (animProgress == 1f) {
                            -convertValueToY(arr[i])
                        } else {
                            //画布y轴向下，采用负值的处理方式
                            -convertValueToY(arr[i - 1]) + ((-convertValueToY(arr[i]) - -convertValueToY(arr[i - 1])) * animProgress)
                        }
                        canvas?.apply {
                            drawLine(
                                startX + scrollOffset,
                                -convertValueToY(arr[i - 1]),
                                endX,
                                endY,
                                connectionPaint
                            )
                        }
                    }
                }
            }
        }

        //用Path绘制菱形的点
        val path = Path()
        // Each non-negative value gets a diamond with half-width qb_px_5 and half-height qb_px_4,
        // both divided by 2, or by 1.3 for the selected point, which makes that marker about 1.5
        // times larger.
        arr.forEachIndexed { index, v ->
            if (v >= 0) {
                val startX = xPoints[index]
                //控制在可视区域
                if (xPoints[index] + scrollOffset > originX / 2 && xPoints[index] + scrollOffset < drawWidth - originX / 2) {
                    //被点击的点画得更大
                    val divisor = if (clickIndex in 0..xPoints.lastIndex && index == clickIndex)
                        1.3f
                    else
                        2f
                    path.moveTo(
                        startX + scrollOffset - resources.getDimension(R.dimen.qb_px_5) / divisor,
                        -convertValueToY(arr[index])
                    )
                    path.lineTo(
                        startX + scrollOffset,
                        -convertValueToY(arr[index]) - resources.getDimension(R.dimen.qb_px_4) / divisor
                    )
                    path.lineTo(
                        startX + scrollOffset + resources.getDimension(R.dimen.qb_px_5) / divisor,
                        -convertValueToY(arr[index])
                    )
                    path.lineTo(
                        startX + scrollOffset,
                        -convertValueToY(arr[index]) + resources.getDimension(R.dimen.qb_px_4) / divisor
                    )
                    path.close()
                    // Outline in the hollow-point color, then a fill in the series color.
                    canvas?.drawPath(path, hollowPointPaint)
                    connectionPaint.style = Paint.Style.FILL
                    canvas?.drawPath(path, connectionPaint)
                    connectionPaint.xfermode = null
                }
            }
        }
    }

    /**
     * Replaces any previous listener; it is called for taps on points, not for drags.
     */
    fun setOnItemClickListener(onItemClickListener: ((Int) -> Unit)) {
        this.onItemClickListener = onItemClickListener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Every event is consumed except a vertical move made while the direction is still
        // undecided, which goes to super.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> {

                // When the data can scroll (at least xpartNumber points), the drag offset is made
                // permanent by adding it to every x position, so the next drag and the tap test
                // below work on the scrolled layout.
                if (xPoints.size >= xpartNumber) {
                    xPoints.forEachIndexed { index, f ->
                        xPoints[index] = f + scrollOffset
                    }
                }
                scrollOffset = 0f
                scrollStep = 0
                scrollState = -1
                parent.requestDisallowInterceptTouchEvent(false)
                var xDiff = Math.abs(event.x - downX)
                // A release within 3 px of the down point horizontally counts as a tap; the
                // vertical distance is not checked. The first point whose x lies within qb_px_10
                // of downX - originX is selected, the view redraws and the listener gets its
                // index; missing every point clears the selection.
                if (xDiff <= TOUCH_SLOP) {
                    xPoints.forEachIndexed { index, f ->
                        if (downX - originX > f - resources.getDimension(R.dimen.qb_px_10) && (downX - originX) < f + resources.getDimension(
                                R.dimen.qb_px_10
                            )
                        ) {
                            clickIndex = index
                            invalidate()
                            onItemClickListener?.invoke(index)
                            return true
                        }
                    }
                    clickIndex = -1
                    invalidate()
                }

            }
            //横向拖动
            MotionEvent.ACTION_MOVE -> {
                // With scrolling off, moves are consumed and ignored.
                if (!scrollEnabled)
                    return true

                // This is the total distance from the down point, not a per-event change.
                scrollOffset = event.x - downX
                val distanceY = event.y - downY

                // The direction is fixed on the first decisive move: more than 7 px vertically
                // hands the gesture back to the parent and cancels the offset, and more than 5 px
                // horizontally locks a horizontal scroll and keeps the parent from intercepting.
                if (scrollState == -1) {
                    if (Math.abs(distanceY) > 7) {
                        scrollOffset = 0f
                        scrollState = -1
                        parent.requestDisallowInterceptTouchEvent(false)
                        return super.onTouchEvent(event)
                    } else if (Math.abs(scrollOffset) > 5) {
                        scrollState = 0
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }

                if (scrollOffset == 0f)
                    return true

                // The clamp keeps the first point no further right than one slot from the left and
                // the last point no further left than one slot from the right edge. Example:
                // drawWidth 1200, 12 slots and 20 readings put points at 100 to 2000, so the
                // offset stays between -900 and 0. Reading xPoints[1] needs at least two points,
                // which holds whenever xpartNumber is at least 2.
                if (xPoints.size >= xpartNumber) {
                    if ((scrollOffset / (xPoints[1] - xPoints[0])).toInt() != scrollStep) {
                        scrollStep = (scrollOffset / (xPoints[1] - xPoints[0])).toInt()
                    }

                    if (xPoints[0] + scrollOffset > drawWidth / xpartNumber) {
                        scrollOffset = drawWidth / xpartNumber - xPoints[0]
                    }
                    if (xPoints[xPoints.lastIndex] + scrollOffset < drawWidth - (drawWidth / xpartNumber)) {
                        scrollOffset =
                            drawWidth - (drawWidth / xpartNumber) - xPoints[xPoints.lastIndex]
                    }

                    invalidate()
                }

            }
        }
        return true
    }

    companion object {
        /**
         * Tap tolerance in raw touch pixels, not scaled for screen density.
         */
        private val TOUCH_SLOP = 3
        /**
         * Only the starting value of xpartNumber; the constructor replaces it.
         */
        private const val DEFAULT_INT: Int = 0
    }


}

/*
 * Draws blood pressure readings as three line series (systolic, diastolic and pulse) on a grid,
 * with date and time labels under the axis when readings are few, and a tooltip for the reading
 * under the finger. setData stores the entity and calls refreshData, which copies each reading
 * into parallel lists, spaces the x positions across plotWidth, derives the y scale, invalidates
 * and starts an animator. onSizeChanged sets the content and plot sizes and runs refreshData
 * again, so the x positions depend on layout having happened. onDraw moves the origin to the
 * plot's bottom-left corner, so heights are negative y. It draws the axis, grid and series, then
 * the tooltip for clickIndex, which onTouchEvent sets and clears.
 */
package com.caldenex.medical.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.BounceInterpolator
import app.media.Logger
import app.view.util.ScrollerUtils
import com.caldenex.medical.R
import com.caldenex.medical.entity.lineview.LineViewEntity
import java.text.SimpleDateFormat

class NewLineChart(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : View(context, attrs, defStyleAttr) {
    /**
     * Full view size from onSizeChanged; contentWidth and contentHeight are the same sizes less
     * padding, and they bound the layer drawn in onDraw.
     */
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private var contentWidth: Int = 0
    private var contentHeight: Int = 0

    /**
     * Read from the lvcType attribute; 2 draws the systolic line in connectionColor1, and any
     * other value draws it in connectionColor4.
     */
    private var chartType: Int = 1

    fun setOnItemClickListener(onItemClickListener: (Int) -> Unit) {
    }

    /**
     * Used for the x axis, the grid lines and the ticks; onDraw sets its colour again on every
     * pass.
     */
    private val sidelinePaint: Paint

    private val contentRect = Rect()
    private val textPaint = TextPaint()
    private val xTextPaint = Paint()
    private val yTextPaint = Paint()
    private val pointTextPaint = Paint()
    private val connectionPaint = Paint()
    private val connectionYPaint = Paint()
    private val tooltipPaint = Paint()
    private val tooltipTextPaint = Paint()
    private val tooltipDotPaint = Paint()
    private val fontMetrics = Paint.FontMetrics()
    private val drawEnabled = true
    /**
     * True while there are at most seven readings; only then does onDraw write date and time
     * labels under the points.
     */
    private var isSparse: Boolean = true

    /**
     * Set by setData; refreshData leaves every list untouched while it is null.
     */
    var entity: LineViewEntity? = null
    /**
     * Parallel lists: index i of each holds reading i of bloodPressureDataList, and xPoints, touch
     * hits and the tooltip index into them together. A negative value leaves a gap in drawSeries.
     */
    private val systolicList = ArrayList<Float>()
    private val diastolicList = ArrayList<Float>()
    private val heartRateList = ArrayList<Float>()
    private val dateTimeList = ArrayList<String>()
    private val avgFlagList = ArrayList<Int>()
    private val dateLabels = ArrayList<String>()
    private val timeLabels = ArrayList<String>()

    /**
     * Plot-relative x of each reading before xOffset is added, computed from plotWidth at the
     * moment refreshData runs.
     */
    private val xPoints = ArrayList<Float>()
    /**
     * Range over all three series; refreshData then sets minValue to 0, so the y axis starts at
     * zero.
     */
    private var maxValue = 0f
    private var minValue = 0f
    private val yAxisPositions = ArrayList<Float>()
    /**
     * Distances from the content's left and bottom edges to the plot origin, read from the originX
     * and originY attributes, 100 px by default.
     */
    private var originX = 100f
    private var originY = 100F
    /**
     * Plot area size in pixels, set in onMeasure and onSizeChanged; valueToY and the x spacing
     * scale against these values.
     */
    private var plotHeight = 0f
    private var plotWidth = 0f
    private var xPartCount = 0
    private var yPartCount = 0
    private var pointRadius = 0f
    /**
     * drawSeries sets this for each dot: 2 dp, or 3 dp for the selected index.
     */
    private var hollowPointRadius = 0f
    /**
     * Index of the reading under the finger, -1 when none; onDraw draws the tooltip and drawSeries
     * enlarges the dot only while it is a valid index of xPoints.
     */
    private var clickIndex = -1
    private var lastIndex = -1

    /**
     * Readings per x part when there are more readings than xPartTarget, set in setData; 1
     * otherwise.
     */
    private var dataScale = 1f
    /**
     * Horizontal shift added to every x before drawing; a point counts as visible only while its
     * shifted x lies strictly between 0 and plotWidth.
     */
    private var xOffset = 0f
    private var dx = 0f
    private var dy = 0f
    /**
     * Fraction of each segment drawn from its previous point towards its own, read by drawSeries;
     * at exactly 1 the whole segment is drawn.
     */
    var yScale = 0f
    private var extraPadding = 0

    /**
     * Attribute counts plus one, set in init; xPartTarget is the part count when there are no
     * readings and the threshold for dataScale.
     */
    private var xPartTarget = 25
    private var yPartMax = 8
    /**
     * Value step between grid lines; refreshData sets it to 20.
     */
    private var yStep = 1
    private var textColor: Int = 0
    private var grayTextColor: Int = 0

    /**
     * Draws one series in the current connectionPaint colour. It first draws a segment between
     * each pair of neighbouring non-negative values, then a dot for each visible non-negative
     * value, ringed in white and filled in the series colour. Heights are negated because onDraw
     * has moved the origin to the plot's bottom-left corner. A negative value is a gap: both
     * segments touching it are skipped, and it gets no dot.
     */
    private fun drawSeries(canvas: Canvas?, data: ArrayList<Float>) {
        if (drawEnabled) {
            val paint = connectionPaint
            paint.isAntiAlias = true
            // Reset to STROKE on each call because the dot loop leaves this shared paint in FILL,
            // which would otherwise fill the next series' lines.
            paint.style = Paint.Style.STROKE
            for ((index, nowValue) in data.withIndex()) {
                if (index > 0) {
                    val lastValue = data[index - 1]
                    if (lastValue >= 0 && nowValue >= 0) {
                        // Whether a segment is drawn depends on its start point alone, so its end
                        // may pass plotWidth. For the end height, a start at 100 px, an end at 200
                        // px and yScale 0.5 give an end y of -150.
                        if (!(xPoints[index - 1] + xOffset > 0) || !(xPoints[index - 1] + xOffset < plotWidth)) continue
                        // While yScale is below 1 the segment is only partly drawn towards the next point
                        canvas?.drawLine(
                            xPoints[index - 1] + xOffset,
                            -(valueToY(data[index - 1])),
                            if (yScale == 1f) {
                                xPoints[index] + xOffset
                            } else {
                                xPoints[index - 1] + xOffset + (xPoints[index] + xOffset - xPoints[index - 1] + xOffset) * yScale
                            },
                            if (yScale == 1f) {
                                -(valueToY(data[index])) + 0
                            } else {
                                -(valueToY(data[index - 1])) + (-(valueToY(data[index])) - -(valueToY(
                                    data[index - 1]
                                ))) * yScale
                            }, paint
                        )
                    }
                }
            }

            // The path keeps every circle added so far and is drawn again for each point
            val dot = Path()
            for ((index, value) in data.withIndex()) {

                // The same visibility test as for segments, applied here to the point itself.
                if (value >= 0 && xPoints[index] + xOffset > 0 && xPoints[index] + xOffset < plotWidth) {
                    // Only a valid clickIndex enlarges a dot; -1, or an index past the list,
                    // leaves every dot at 2 dp.
                    hollowPointRadius = if (clickIndex >= 0 && clickIndex <= xPoints.lastIndex) {
                        if (index == clickIndex) ScrollerUtils.dpToPxFloat(3)
                        else ScrollerUtils.dpToPxFloat(2)
                    } else {
                        ScrollerUtils.dpToPxFloat(2)
                    }
                    dot.addCircle(
                        xPoints[index] + xOffset, -(valueToY(value)),
                        hollowPointRadius, Path.Direction.CCW
                    )
                    dot.close()
                    // The white ring is drawn first and the fill over it, so the outer half of the
                    // stroke width shows as a white outline.
                    canvas?.drawPath(dot, hollowPointStrokePaint)
                    paint.style = Paint.Style.FILL
                    canvas?.drawPath(dot, paint)
                    paint.setXfermode(null)
                }
            }
        }
    }

    /**
     * White stroke, with its width from hollowPointFillingWidth, that rings each dot in
     * drawSeries.
     */
    private val hollowPointStrokePaint: Paint

    // Height of a value above the x axis in pixels
    private fun valueToY(value: Float): Float {
        // Both branches reduce to (value - minValue) / yStep parts of plotHeight / yPartCount, so
        // a value lands on the grid line whose label equals it. With minValue 0, yPartCount 9,
        // yStep 20 and plotHeight 900, the factor is (900 - 100) / (8 * 20) = 5 px per unit, and
        // 160 lands at 800, the eighth grid line, which is labelled 160.
        if (minValue == 0f) {
            return value * ((plotHeight - plotHeight / yPartCount) / ((yPartCount - 1) * yStep))
        } else {
            return (value - minValue) * ((plotHeight - plotHeight / yPartCount * 2) / ((yPartCount - 2) * yStep))
        }
    }

    /**
     * Rebuilds every per-reading list from entity, lays the readings out along plotWidth, sets the
     * y scale, then redraws and starts the animator. Because it reads plotWidth, any x position
     * computed before the first onSizeChanged comes out as 0, and onSizeChanged's own call puts
     * the points in place. With a null entity only the animator starts.
     */
    private fun refreshData() {
        entity?.let {

            systolicList.clear()
            diastolicList.clear()
            heartRateList.clear()
            xPoints.clear()
            dateTimeList.clear()
            avgFlagList.clear()
            dateLabels.clear()
            timeLabels.clear()
            // Part count used while the list is empty; it is replaced below when there are
            // readings.
            xPartCount = xPartTarget

            isSparse = it.bloodPressureDataList?.size!! <= 7
            if (!it.bloodPressureDataList.isNullOrEmpty()) {

                // There are size + 1 parts, so the points spread over the whole width and the
                // last one stays inside it, however many readings there are.
                xPartCount = it.bloodPressureDataList?.size!! + 1
                it.bloodPressureDataList?.forEachIndexed { index, bleEcgEntity ->
                    systolicList.add(bleEcgEntity.ecgBeanSBP)
                    diastolicList.add(bleEcgEntity.ecgBeanDBP)
                    heartRateList.add(bleEcgEntity.heartRate)
                    // With plotWidth 500 and four readings, xPartCount is 5 and the points sit at
                    // 100, 200, 300 and 400.
                    xPoints.add(plotWidth / xPartCount * (index + 1))
                    // Date and time are joined by one space; the tooltip splits this string on
                    // that space and on colons, so the two parts must keep this order.
                    dateTimeList.add(SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(bleEcgEntity.dateStr))
                    avgFlagList.add(bleEcgEntity.isAvg())
                    // A non-positive time still stores an empty label, so the label lists stay as
                    // long as xPoints.
                    dateLabels.add(
                        if (bleEcgEntity.dateStr > 0L) {
                            SimpleDateFormat("M.dd").format(bleEcgEntity.dateStr)
                        } else ""
                    )
                    timeLabels.add(
                        if (bleEcgEntity.dateStr > 0L) {
                            SimpleDateFormat("HH:mm").format(bleEcgEntity.dateStr)
                        } else ""
                    )
                }
            }

            // Overwritten below with the count derived from maxValue.
            yPartCount = yPartMax
            // The first systolic value seeds both bounds; else-if is enough because a value above
            // the maximum cannot also be below the minimum.
            systolicList.forEachIndexed { index, ecgList ->
                if (index > 0) {
                    if (ecgList > maxValue) {
                        maxValue = ecgList
                    } else if (ecgList < minValue) {
                        minValue = ecgList
                    }
                } else {
                    maxValue = ecgList
                    minValue = ecgList
                }
            }

            // The other two series widen the same bounds, starting from the systolic seed, or from
            // the 0 that setData stored when there are no systolic values.
            diastolicList.forEach { ecgList ->
                if (ecgList > maxValue) {
                    maxValue = ecgList
                } else if (ecgList < minValue) {
                    minValue = ecgList
                }
            }


            heartRateList.forEach { ecgList ->
                if (ecgList > maxValue) {
                    maxValue = ecgList
                } else if (ecgList < minValue) {
                    minValue = ecgList
                }
            }

            // The axis always starts at 0, so min below equals maxValue.
            minValue = 0F
            val min = maxValue - minValue

            yStep = 20
            // One part per 20 units plus two. A maxValue of 150 gives 150 / 20 = 7.5, truncated to
            // 7, so 9 parts labelled 0 to 180, leaving headroom above the highest reading. With no
            // readings maxValue is 0 and there are 2 parts.
            yPartCount = (min / 20).toInt() + 2

            Logger.logDebug("y轴： maxNumber: $maxValue    dyY:$yPartCount")
            invalidate()
        }
        // Runs even when entity is null.
        startAnimation()
    }

    /**
     * Animates a value from 0 to 100 over 800 ms, and registers ChartAnimatorUpdateListener and
     * ChartAnimatorListener with this view.
     */
    private fun startAnimation() {
        val animator = ObjectAnimator()
        animator.interpolator = BounceInterpolator()
        val anim = ValueAnimator.ofFloat(0f, 100f)
        anim.duration = 800
        anim.addUpdateListener(
            ChartAnimatorUpdateListener(
                2, this
            )
        )
        anim.addListener(ChartAnimatorListener(1, this))
        anim.start()
    }

    /**
     * Series colours: 2 is used for diastolic, 3 for pulse, and 1 or 4 for systolic depending on
     * chartType; the tooltip dots use 1, 2 and 3.
     */
    private val connectionColor1: Int
    private val connectionColor2: Int
    private val connectionColor3: Int
    private val connectionColor4: Int
    private val sidelineColor: Int
    private val textColor1: Int
    private val pointConnectionColor1: Int

    /**
     * Reads colours from resources, and sizes and counts from the LineViewChart attributes with
     * the default given in each call, then configures the paints.
     */
    init {
        isSparse = true
        originX = 100f
        originY = 100f
        sidelineColor = context.resources.getColor(R.color.lineView_strXY)
        textColor1 = context.resources.getColor(R.color.lineView_strXY)
        pointConnectionColor1 = context.resources.getColor(R.color.lineView_hollowPoint)
        pointRadius = 20f
        hollowPointRadius = 15f
        textColor = context.resources.getColor(R.color.lineView_str)
        connectionColor1 = context.resources.getColor(R.color.lineView_pointConnection1)
        connectionColor2 = context.resources.getColor(R.color.lineView_pointConnection2)
        connectionColor3 = context.resources.getColor(R.color.lineView_pointConnection3)
        connectionColor4 = context.resources.getColor(R.color.lineView_pointConnection4)
        val pointYConnectionColor = context.resources.getColor(R.color.lineView_hollowPoint)
        val pointFillingColor = context.resources.getColor(R.color.baseColorWhite)
        grayTextColor = resources.getColor(R.color.color_666666)
        dataScale = 1f
        xPartTarget = 25
        yPartMax = 8
        yStep = 1
        val typedArray: TypedArray =
            context.resources.obtainAttributes(attrs, R.styleable.LineViewChart)
        chartType = typedArray.getInt(R.styleable.LineViewChart_lvcType, 1)
        pointRadius = typedArray.getDimension(R.styleable.LineViewChart_pointRadius, pointRadius)
        hollowPointRadius = typedArray.getDimension(
            R.styleable.LineViewChart_hollowPointRadius, hollowPointRadius
        )
        // Stored one above the attribute value, so the default of 25 gives 26.
        xPartTarget = typedArray.getInt(R.styleable.LineViewChart_XpartNumber, 25) + 1
        yPartMax = typedArray.getInt(R.styleable.LineViewChart_YpartMaxNumber, 8) + 1
        originX = typedArray.getDimension(R.styleable.LineViewChart_originX, originX)
        originY = typedArray.getDimension(R.styleable.LineViewChart_originY, originY)
        val paint1 = Paint()
        paint1.isAntiAlias = true
        paint1.color = context.resources.getColor(R.color.lineView_sideline2)
        paint1.strokeWidth = typedArray.getDimension(R.styleable.LineViewChart_sidelineWidthSize, 4f)
        sidelinePaint = paint1
        xTextPaint.isAntiAlias = true
        xTextPaint.color = textColor1
        xTextPaint.textSize = typedArray.getDimension(R.styleable.LineViewChart_strXTextSize, 40f)
        xTextPaint.strokeWidth = 5f
        xTextPaint.textAlign = Paint.Align.CENTER
        yTextPaint.isAntiAlias = true
        yTextPaint.color = sidelineColor
        yTextPaint.textSize = typedArray.getDimension(R.styleable.LineViewChart_strYTextSize, 50f)
        yTextPaint.strokeWidth = 5f
        // Right-aligned, so each y label ends at its x, just left of the axis.
        yTextPaint.textAlign = Paint.Align.RIGHT
        val paint2 = Paint()
        paint2.isAntiAlias = true
        paint2.color = pointConnectionColor1
        paint2.style = Paint.Style.FILL
        val paint3 = Paint()
        paint3.isAntiAlias = true
        paint3.color = Color.WHITE
        paint3.strokeWidth = typedArray.getDimension(R.styleable.LineViewChart_hollowPointFillingWidth, 5f)
        paint3.style = Paint.Style.STROKE
        hollowPointStrokePaint = paint3
        pointTextPaint.isAntiAlias = true
        pointTextPaint.color = textColor
        pointTextPaint.textSize = typedArray.getDimension(R.styleable.LineViewChart_pointStrSize, 50f)
        pointTextPaint.strokeWidth = 5f
        pointTextPaint.textAlign = Paint.Align.CENTER
        connectionPaint.isAntiAlias = true
        connectionPaint.color = connectionColor1
        connectionPaint.strokeWidth =
            typedArray.getDimension(R.styleable.LineViewChart_pointConnectionWidth, 5f)
        connectionYPaint.isAntiAlias = true
        connectionYPaint.color = pointYConnectionColor
        connectionYPaint.strokeWidth = 2f
        connectionYPaint.strokeWidth =
            typedArray.getDimension(R.styleable.LineViewChart_pointConnectionYWidth, 2f)
        tooltipPaint.isAntiAlias = true
        tooltipPaint.color = pointFillingColor
    }

    /**
     * Constructor used for inflation from layout XML, passing 0 as the style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null, 0)

    /**
     * Plain accessors on the size fields; setting them neither recomputes plotWidth or plotHeight
     * nor redraws.
     */
    var mViewHeight: Int
        set(value) {
            viewHeight = value
        }
        get() = viewHeight

    var mHeight: Int
        get() = contentHeight
        set(value) {
            contentHeight = value
        }

    var mViewWidth: Int
        get() = viewWidth
        set(value) {
            viewWidth = value
        }

    var mWidth: Int
        get() = contentWidth
        set(value) {
            contentWidth = value
        }


    /**
     * Draws inside a layer the size of the content area, with the origin moved originX right and
     * originY up from its bottom-left corner, so plot heights are negative. Later drawing covers
     * earlier drawing: the axis and labels come first, then the grid, the three series and finally
     * the tooltip on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val layerId = canvas.saveLayer(0f, 0f, contentWidth.toFloat(), contentHeight.toFloat(), null)
        canvas.translate(originX, contentHeight - originY)
        // Set on every pass, before the axis, grid and ticks use this paint.
        sidelinePaint.color = context.resources.getColor(R.color.lineView_sideline2)
        canvas.drawLine(0f, 0f, plotWidth, 0f, sidelinePaint)
        // Labels and ticks appear only for seven readings or fewer.
        if (isSparse) {
            xPoints.forEachIndexed { index, fl ->
                val fontMetrics = xTextPaint.fontMetricsInt
                val mTextPaintTop =
                    (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.descent
                // A label is drawn only when its shifted x lies more than originY / 2 inside both
                // plot edges.
                if (xPoints[index] + xOffset > (originY / 2f) && xPoints[index] + xOffset < (plotWidth - originY / 2f)) {
                    canvas.drawText(
                        dateLabels[index],
                        fl + xOffset,
                        mTextPaintTop + originX / 2,
                        xTextPaint
                    )
                    // The time goes 13 dp below the date label.
                    canvas.drawText(
                        timeLabels[index],
                        fl + xOffset,
                        mTextPaintTop + originX / 2 + ScrollerUtils.dpToPxFloat(13),
                        xTextPaint
                    )
                }
                // A short tick below the axis at each point, drawn whether or not its labels fit.
                canvas.drawLine(
                    fl + xOffset,
                    3f,
                    fl + xOffset,
                    resources.getDimension(R.dimen.qb_px_4),
                    sidelinePaint
                )
            }
        }
        Logger.logDebug("画y轴：  $minValue    $maxValue     $yPartCount")
        // The range is inclusive, so yPartCount + 1 labels run from the axis up to the top line.
        // Label y reads minValue + yStep * y, and sits y parts of plotHeight / yPartCount above
        // the axis.
        for (y in 0..yPartCount) {
            yAxisPositions.add(-(plotHeight / yPartCount) * y)
            val fontMetrics = yTextPaint.fontMetricsInt
            val mTextPaintTop = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.descent
            canvas.drawText(
                (minValue.toInt() + yStep * y).toString(),
                -resources.getDimension(R.dimen.qb_px_10),
                -(plotHeight / yPartCount) * y + mTextPaintTop,
                yTextPaint
            )
            // Grid lines appear only when there is data; labels are drawn regardless.
            if (systolicList.isNotEmpty())
                canvas.drawLine(
                    0f,
                    -(plotHeight / yPartCount) * y,
                    plotWidth,
                    -(plotHeight / yPartCount) * y,
                    sidelinePaint
                )
        }

        // The series paint is shared, so each colour must be set just before its series is drawn.
        connectionPaint.color =
            if (chartType == 2) connectionColor1 else connectionColor4
        drawSeries(canvas, systolicList)
        connectionPaint.color = connectionColor2
        drawSeries(canvas, diastolicList)
        connectionPaint.color = connectionColor3
        drawSeries(canvas, heartRateList)


        // Tooltip for the touched reading, drawn while clickIndex is a valid index and its point
        // lies inside the plot.
        if (clickIndex >= 0 && clickIndex <= xPoints.lastIndex) {
            if (xPoints[clickIndex] + xOffset > 0 && xPoints[clickIndex] + xOffset < plotWidth) {
                val rect = Rect()
                // The box width is the width of the date part of dateTimeList, as measured with
                // pointTextPaint.
                pointTextPaint.getTextBounds(
                    dateTimeList[clickIndex].split(" ")[0],
                    0,
                    dateTimeList[clickIndex].split(" ")[0].length,
                    rect
                )
                val textWidth = rect.width()
                val centerText = xPoints[clickIndex]
                // The box sits about 150 dp above the axis and is enlarged by the text height plus
                // the qb_px_30 and qb_px_80 dimensions.
                val degree = ScrollerUtils.dpToPxFloat(-150)
                val mRectF = RectF()
                mRectF.top =
                    degree - (Math.abs(rect.bottom - rect.top)) - resources.getDimension(R.dimen.qb_px_30)
                mRectF.bottom =
                    degree + (Math.abs(rect.bottom - rect.top) / 2).toFloat() + resources.getDimension(
                        R.dimen.qb_px_80
                    )
                // The right edge comes out at the point's x unless the left edge is clamped at the
                // plot's left side.
                mRectF.left = centerText - textWidth
                if (mRectF.left < 0) {
                    mRectF.left = 0f
                }
                // Push the tooltip down when it would leave the top of the view
                val overflowHeight =
                    Math.abs(mRectF.top) + originX - this.height
                // With top at -700, originX 100 and a view height of 750, the overflow is 50, and
                // the box moves down by 50 plus qb_px_2; a non-positive overflow leaves it in
                // place.
                val addHeight = if (overflowHeight > 0) {
                    overflowHeight + resources.getDimension(R.dimen.qb_px_2)
                } else 0f
                mRectF.top += addHeight
                mRectF.right =
                    mRectF.left + textWidth.toFloat()
                mRectF.bottom += addHeight
                tooltipPaint.color = resources.getColor(R.color.white)
                tooltipPaint.style = Paint.Style.FILL_AND_STROKE
                // Soft 4 dp shadow in colorEeeeee around the white box.
                tooltipPaint.setShadowLayer(
                    ScrollerUtils.dpToPxFloat(4),
                    ScrollerUtils.dpToPxFloat(0),
                    ScrollerUtils.dpToPxFloat(0),
                    resources.getColor(R.color.colorEeeeee)
                )
                canvas.drawRoundRect(
                    mRectF, ScrollerUtils.dpToPxFloat(6),
                    ScrollerUtils.dpToPxFloat(6), tooltipPaint
                )
                val dateTextTop =
                    (mRectF.top + resources.getDimension(R.dimen.qb_px_5))
                tooltipTextPaint.isAntiAlias = true
                tooltipTextPaint.textSize = resources.getDimension(R.dimen.qb_px_12)
                tooltipTextPaint.color = grayTextColor
                tooltipTextPaint.textAlign = Paint.Align.LEFT
                tooltipTextPaint.typeface = Typeface.DEFAULT
                // The date is the part before the space; the time keeps its first two colon
                // fields, hours and minutes.
                val sampleTime = dateTimeList[clickIndex].split(" ")[0]
                val time = dateTimeList[clickIndex].split(" ")[1].split(":")
                var timeText = "${time[0]}:${time[1]}"
                // A reading whose isAvg flag is 1 gets an average marker after its time.
                if (avgFlagList[clickIndex] == 1) {
                    timeText += "(平均)"
                }
                canvas.drawText(
                    sampleTime,
                    mRectF.left + ScrollerUtils.dpToPxFloat(10),
                    dateTextTop + ScrollerUtils.dpToPxFloat(20),
                    tooltipTextPaint
                )
                // The longer text of an averaged reading starts 20 dp in instead of 35 dp.
                val samplePart = avgFlagList[clickIndex]
                canvas.drawText(
                    timeText,
                    mRectF.left + if (samplePart == 1) ScrollerUtils.dpToPxFloat(20) else ScrollerUtils.dpToPxFloat(
                        35
                    ),
                    dateTextTop + ScrollerUtils.dpToPxFloat(40),
                    tooltipTextPaint
                )
                tooltipTextPaint.color = textColor
                tooltipTextPaint.typeface = Typeface.DEFAULT_BOLD
                tooltipPaint.isFakeBoldText = true
                tooltipTextPaint.textAlign = Paint.Align.LEFT
                tooltipTextPaint.textSize = resources.getDimension(R.dimen.qb_px_14)
                // The three value rows are 20 dp apart, each with a coloured 3 dp dot centred 10
                // dp left of its text.
                canvas.drawText(
                    "高压:    ${systolicList[clickIndex].toInt()}",
                    mRectF.left + ScrollerUtils.dpToPxFloat(23),
                    dateTextTop + ScrollerUtils.dpToPxFloat(65),
                    tooltipTextPaint
                )
                // Metrics are read after the size and bold typeface change, so the dot offset
                // matches the value text.
                tooltipTextPaint.getFontMetrics(fontMetrics)
                // Offset that centres the dot on the text line
                var baseline = (fontMetrics.ascent + fontMetrics.descent) / 2
                tooltipDotPaint.color = connectionColor1
                tooltipDotPaint.style = Paint.Style.FILL
                canvas.drawCircle(
                    mRectF.left + ScrollerUtils.dpToPxFloat(13),
                    dateTextTop + ScrollerUtils.dpToPxFloat(65) + baseline,
                    ScrollerUtils.dpToPxFloat(3), tooltipDotPaint
                )
                canvas.drawText(
                    "低压:    ${diastolicList[clickIndex].toInt()}",
                    mRectF.left + ScrollerUtils.dpToPxFloat(23),
                    dateTextTop + ScrollerUtils.dpToPxFloat(85),
                    tooltipTextPaint
                )
                tooltipTextPaint.getFontMetrics(fontMetrics)
                baseline =
                    (fontMetrics.ascent + fontMetrics.descent) / 2
                tooltipDotPaint.color = connectionColor2
                tooltipDotPaint.style = Paint.Style.FILL
                canvas.drawCircle(
                    mRectF.left + ScrollerUtils.dpToPxFloat(13),
                    dateTextTop + ScrollerUtils.dpToPxFloat(85) + baseline,
                    ScrollerUtils.dpToPxFloat(3), tooltipDotPaint
                )
                canvas.drawText(
                    "脉搏:    ${heartRateList[clickIndex].toInt()}",
                    mRectF.left + ScrollerUtils.dpToPxFloat(23),
                    dateTextTop + ScrollerUtils.dpToPxFloat(105),
                    tooltipTextPaint
                )
                tooltipTextPaint.getFontMetrics(fontMetrics)
                baseline =
                    (fontMetrics.ascent + fontMetrics.descent) / 2
                tooltipDotPaint.color = connectionColor3
                tooltipDotPaint.style = Paint.Style.FILL
                canvas.drawCircle(
                    mRectF.left + ScrollerUtils.dpToPxFloat(13),
                    dateTextTop + ScrollerUtils.dpToPxFloat(105) + baseline,
                    ScrollerUtils.dpToPxFloat(3), tooltipDotPaint
                )
            }
        }
        // Restores the canvas saved before the translate, dropping both the layer and the offset.
        canvas.restoreToCount(layerId)
    }

    /**
     * Derives the plot size from the content size that onSizeChanged last stored, leaving qb_px_45
     * clear to the right of the plot.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        plotWidth = contentWidth - originX - resources.getDimension(R.dimen.qb_px_45)
        plotHeight = contentHeight - originY
    }

    /**
     * Stores the new size, subtracts padding and recomputes the plot area, then rebuilds the data
     * so the x positions match the new plotWidth.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        contentWidth = viewWidth - paddingLeft - paddingRight
        contentHeight = viewHeight - paddingTop - paddingBottom

        plotWidth = contentWidth - originY - resources.getDimension(R.dimen.qb_px_45)
        plotHeight = contentHeight.toFloat() - originX

        refreshData()
        startAnimation()
    }

    /**
     * Always returns true, which keeps MOVE and UP events coming after a DOWN. UP or CANCEL clears
     * the selection, so the tooltip shows only after a MOVE and until the finger lifts.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.apply {
            when (action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    clickIndex = -1
                    invalidate()
                }
                MotionEvent.ACTION_MOVE -> {
                    // A point is hit when the touch x, taken relative to originX, falls within
                    // qb_px_10 on either side of it; when several match, the last one wins.
                    xPoints.forEachIndexed { index, fl ->
                        if (x - originX > fl - resources.getDimension(R.dimen.qb_px_10) &&
                            x - originX < resources.getDimension(R.dimen.qb_px_10) + fl
                        ) {
                            clickIndex = index
                            invalidate()
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Starts a new data set: clears the selection and the value bounds, then rebuilds the lists
     * through refreshData.
     */
    fun setData(lineViewEntity: LineViewEntity) {
        clickIndex = -1
        entity = lineViewEntity
        maxValue = 0f
        minValue = 0f
        // With xPartTarget 26 and 52 readings, dataScale is 2; at 26 readings or fewer it is 1.
        dataScale =
            if (lineViewEntity.bloodPressureDataList.size > xPartTarget)
                lineViewEntity.bloodPressureDataList.size / (xPartTarget).toFloat()
            else 1f
        refreshData()
    }

    companion object {
        const val ZERO_VALUE = 0
    }

}

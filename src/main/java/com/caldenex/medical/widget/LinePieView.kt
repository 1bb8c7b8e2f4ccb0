/*
 * Draws a ring chart of integer counts, with a leader line and a percentage label for each
 * positive slice, and a caption plus the total in the middle. setData or setDataWithColors stores
 * the counts, their sum, one colour per slice and one-decimal percentage strings, then starts a
 * sweep animation. onSizeChanged sets the centre, radius and arc bounds from the measured size,
 * and it also starts the animation. onDraw reads all of this shared state on every frame;
 * sweepScale scales only how far each arc sweeps, while labels and centre text are always drawn in
 * full.
 */
package com.caldenex.medical.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.caldenex.medical.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.Random
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin

class LinePieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Stroke paint for the ring arcs; its colour is reset to each slice's colour before that arc
     * is drawn.
     */
    private val arcPaint: Paint
    private val centerTextPaint: Paint
    /**
     * Shared by the leader lines (slice colour) and the percentage text (dataTextColor), so onDraw
     * switches its colour between the two uses.
     */
    private val linePaint: Paint

    /**
     * Sizes in pixels used by onMeasure when a dimension's mode is AT_MOST.
     */
    private val defaultWidth = 600
    private val defaultHeight = 600

    /**
     * Diagonal distance from the ring to a label's elbow, applied on both x and y.
     */
    private val labelRadialOffset = resources.getDimension(R.dimen.qb_px_20)
    /**
     * Length of the horizontal leg of a leader line after the elbow.
     */
    private val labelHorizontalLength = resources.getDimension(R.dimen.qb_px_25)
    /**
     * Inset of the label text from the end of the horizontal leg it starts from.
     */
    private val labelLineGap = resources.getDimension(R.dimen.qb_px_3)
    /**
     * Lift of the text baseline above the horizontal leg.
     */
    private val labelBaselineOffset = resources.getDimension(R.dimen.qb_px_5)

    /**
     * Set only in onSizeChanged; it stays 0 until the first layout.
     */
    var centerX: Int = 0
        private set

    var centerY: Int = 0
        private set

    /**
     * A quarter of the smaller measured side, so the ring's diameter is half that side, which
     * leaves room around it for the labels.
     */
    private var radius = 0.0f
    /**
     * Null until onSizeChanged runs; onDraw skips arcs while it is null.
     */
    private var arcBounds: RectF? = null

    private val textBounds = Rect()
    /**
     * Holds the caller's list itself, not a copy, so later changes to that list show on the next
     * draw.
     */
    private var values = ArrayList<Int>()
    /**
     * One formatted percentage per value, at the same index, with no percent sign.
     */
    private val percentLabels = ArrayList<String>()

    /**
     * Sum of the current values; every slice angle and percentage is divided by it.
     */
    var totalValue: Int = 0
        private set

    private var sliceColors = ArrayList<Int>()
    private val random = Random()

    private var dataTextColor = Color.BLACK

    private val df = DecimalFormat("0.0", DecimalFormatSymbols(Locale.ROOT))

    // Animated sweep factor, updated by the animator listener
    var sweepScale = 0.0f

    /**
     * Reads the PieView styleable attributes with fallbacks of 50, 20 and 50 pixels and black;
     * recycle() must come after the last read.
     */
    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.PieView)
        val centerTextSize =
            typedArray.getDimension(R.styleable.PieView_centerTextSize, 50f)
        val dataTextSize =
            typedArray.getDimension(R.styleable.PieView_dataTextSize, 20f)
        val circleWidth =
            typedArray.getDimension(R.styleable.PieView_circleWidth, 50f)
        val centerTextColor =
            typedArray.getColor(R.styleable.PieView_centerTextColor, Color.BLACK)
        dataTextColor =
            typedArray.getColor(R.styleable.PieView_dataTextColor, Color.BLACK)
        typedArray.recycle()
        arcPaint = Paint().apply {
            // The ring's thickness; the stroke is centred on radius, so half of it lies on each
            // side of the circle.
            strokeWidth = circleWidth
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
        centerTextPaint = Paint().apply {
            textSize = centerTextSize
            isAntiAlias = true
            color = centerTextColor
        }
        linePaint = Paint().apply {
            strokeWidth = 2.0f
            textSize = dataTextSize
            isAntiAlias = true
            color = dataTextColor
        }
    }

    /**
     * Angle is in degrees clockwise from twelve o'clock: sin gives the x offset and the y offset
     * is subtracted because screen y grows downward. Example: 90 gives (centerX + radius,
     * centerY), the right-hand edge.
     */
    fun getPointOnCircle(angle: Float): FloatArray {
        val x = (radius * sin(Math.toRadians(angle.toDouble()))).toFloat()
        val y = (radius * cos(Math.toRadians(angle.toDouble()))).toFloat()
        return floatArrayOf((centerX.toFloat() + x), centerY.toFloat() - y)
    }

    /**
     * Builds a fresh 0 to 360 animator over 800 ms and hands this view to the listener; nothing
     * here resets sweepScale first.
     */
    fun startSweepAnimation() {
        val animator = ValueAnimator.ofFloat(0.0f, 360.0f)
        animator.duration = 800L
        animator.addUpdateListener(
            ChartAnimatorUpdateListener(0, this)
        )
        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        var slice: Float
        super.onDraw(canvas)
        if (values.size != 0) {
            // Whole degrees measured from the top clockwise, matching getPointOnCircle; the arc
            // start below subtracts 90 because Canvas angles begin at three o'clock.
            var startAngle = 0
            val length = values.size
            for (i in 0 until length) {
                val rawSlice = (values[i].toFloat() / totalValue.toFloat()).toDouble()
                // Every slice except the last is rounded up with ceil, and the last takes whatever
                // is left of 360. Example: values [1, 3] give 90 and then 360 - 90 = 270.
                slice = if (i == values.size - 1) 360.0f - startAngle else ceil(rawSlice * 360.0).toFloat()
                // Zero or negative values get no arc and no label and do not advance startAngle,
                // unless the value is the only one.
                if (values[i] <= 0 && values.size > 1) continue

                val angle = startAngle - 90
                val color = sliceColors[i]
                arcPaint.color = color
                // Non-empty arcs sweep an extra half degree so neighbouring slices overlap rather
                // than leave a seam.
                val drawAngle = if (slice != 0.0f) 0.5f + slice else slice

                arcBounds?.let {
                    canvas.drawArc(it, angle.toFloat(), sweepScale * drawAngle, false, arcPaint)

                }

                startAngle += slice.toInt()
                if (values[i] > 0) {
                    // Middle of the slice just drawn, since startAngle has already moved past it.
                    // Example: with [1, 3], the slices have midpoints 45 and 225.
                    val midAngle = startAngle - slice / 2.0f
                    val lineColor = sliceColors[i]
                    val point = getPointOnCircle(midAngle)
                    var startX = point[0]
                    var startY = point[1]
                    var labelY: Float
                    var elbowY: Float
                    var elbowX: Float
                    var endX: Float
                    var labelStartX: Float
                    // Picks the elbow direction by quadrant. Right-half labels run outward to the
                    // right and their text starts after the elbow. Left-half labels run to the
                    // left and their text starts at the far end. The exact 180, 270 and 360 cases
                    // pin the start point to the circle's bottom, left or top. An angle of exactly
                    // 90 falls into the last branch.
                    when {
                        midAngle > 90.0f && midAngle < 180.0f -> {
                            elbowX = startX + labelRadialOffset
                            elbowY = startY + labelRadialOffset
                            endX = elbowX + labelHorizontalLength
                            labelStartX = elbowX + labelLineGap
                            labelY = elbowY - labelBaselineOffset
                        }
                        midAngle == 180.0f -> {
                            startX = centerX.toFloat()
                            startY = (centerY.toFloat() + radius)
                            elbowX = startX + labelRadialOffset
                            elbowY = startY + labelRadialOffset
                            endX = elbowX + labelHorizontalLength
                            labelStartX = elbowX + labelLineGap
                            labelY = elbowY - labelBaselineOffset
                        }
                        midAngle > 180.0f && midAngle < 270.0f -> {
                            elbowX = startX - labelRadialOffset
                            elbowY = startY + labelRadialOffset
                            endX = elbowX - labelHorizontalLength
                            labelStartX = endX + labelLineGap
                            labelY = elbowY - labelBaselineOffset
                        }
                        midAngle == 270.0f -> {
                            startX = centerX.toFloat() - radius
                            startY = centerY.toFloat()
                            elbowX = startX - labelRadialOffset
                            elbowY = startY - labelRadialOffset
                            endX = elbowX - labelHorizontalLength
                            labelStartX = endX + labelLineGap
                            labelY = elbowY - labelBaselineOffset
                        }
                        midAngle > 270.0f && midAngle < 360.0f -> {
                            elbowX = startX - labelRadialOffset
                            elbowY = startY - labelRadialOffset
                            endX = elbowX - labelHorizontalLength
                            labelStartX = endX + labelLineGap
                            labelY = elbowY - labelBaselineOffset
                        }
                        midAngle == 360.0f -> {
                            startX = centerX.toFloat()
                            startY = centerY.toFloat() - radius
                            elbowX = startX - labelRadialOffset
                            elbowY = startY - labelRadialOffset
                            endX = elbowX - labelHorizontalLength
                            labelStartX = endX + labelLineGap
                            labelY = elbowY - labelBaselineOffset
                        }
                        midAngle <= 90.0f -> {
                            elbowX = startX + labelRadialOffset
                            elbowY = startY - labelRadialOffset
                            endX = elbowX + labelHorizontalLength
                            labelStartX = elbowX + labelLineGap
                            labelY = elbowY - labelBaselineOffset
                        }
                        else -> {
                            labelStartX = 0.0f
                            labelY = 0.0f
                            elbowX = 0.0f
                            elbowY = 0.0f
                            endX = 0.0f
                        }
                    }
                    linePaint.color = lineColor
                    canvas.drawLine(startX, startY, elbowX, elbowY, linePaint)
                    var closeLine = linePaint
                    canvas.drawLine(elbowX, elbowY, endX, elbowY, closeLine)
                    // The text goes above the horizontal leg; the line colour is restored on the
                    // next slice through lineColor.
                    linePaint.color = dataTextColor
                    canvas.drawText(percentLabels[i] + '%', labelStartX, labelY, linePaint)
                }
            }

            // The sizes from dimension resources replace the attribute text size on every draw.
            // The caption is measured at the small size, and the total is measured into textBounds
            // at the large size, before anything is drawn.
            centerTextPaint.textSize = resources.getDimension(R.dimen.qb_px_10)
            centerTextPaint.textAlign = Paint.Align.CENTER
            val bounds = Rect()
            centerTextPaint.getTextBounds("血糖测量次数", 0, 6, bounds)
            centerTextPaint.textSize = resources.getDimension(R.dimen.qb_px_20)
            centerTextPaint.getTextBounds(totalValue.toString(), 0, totalValue.toString().length, textBounds)
            centerTextPaint.textSize = resources.getDimension(R.dimen.qb_px_10)
            // Caption centred horizontally, with its baseline raised above the centre.
            canvas.drawText(
                "血糖测量次数",
                centerX.toFloat(),
                (bounds.height() / 2 + centerY) - resources.getDimension(R.dimen.qb_px_10),
                centerTextPaint
            )
            centerTextPaint.getTextBounds("次", 0, 1, bounds)
            // The unit string is left-aligned just right of centre and below it, while the total
            // is right-aligned to end at centre, so the two sit side by side.
            centerTextPaint.textAlign = Paint.Align.LEFT
            canvas.drawText(
                "次",
                (centerX.toFloat() + resources.getDimension(R.dimen.qb_px_1)),
                (bounds.height() / 2 + centerY) + resources.getDimension(R.dimen.qb_px_12),
                centerTextPaint
            )
            centerTextPaint.textAlign = Paint.Align.RIGHT
            centerTextPaint.textSize = resources.getDimension(R.dimen.qb_px_20)
            canvas.drawText(
                totalValue.toString(),
                (centerX.toFloat()),
                (textBounds.height() / 2 + centerY) + resources.getDimension(R.dimen.qb_px_10),
                centerTextPaint
            )
        }
    }

    /**
     * Exposes the same formatter used for the percentage labels.
     */
    fun getDf(): DecimalFormat {
        return this.df
    }

    /**
     * The mode value compared here is MeasureSpec.AT_MOST; such a dimension is replaced by 600.
     * When neither mode is AT_MOST, the size set by super.onMeasure stands.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val wMode = MeasureSpec.getMode(widthMeasureSpec)
        val hMode = MeasureSpec.getMode(heightMeasureSpec)
        if (wMode == -2147483648 && hMode == -2147483648) {
            setMeasuredDimension(defaultWidth, defaultHeight)
        } else if (wMode == -2147483648) {
            setMeasuredDimension(defaultWidth, heightSize)
        } else if (hMode == -2147483648) {
            setMeasuredDimension(widthSize, defaultHeight)
        }
    }

    /**
     * Reads the measured size rather than w and h, then recomputes the centre, radius and a square
     * arcBounds centred on the view, and restarts the sweep.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.centerX = measuredWidth / 2
        this.centerY = measuredHeight / 2
        this.radius = Math.min(measuredWidth, measuredHeight) / 4.0f
        this.arcBounds = RectF(
            (this.centerX.toFloat() - this.radius),
            (this.centerY.toFloat() - this.radius),
            (this.centerX.toFloat() + this.radius),
            (this.centerY.toFloat() + this.radius)
        )
        startSweepAnimation()
    }

    /**
     * Null or empty input is ignored and leaves the previous data in place.
     */
    fun setData(numbers: ArrayList<Int>?) {
        if (!(numbers == null || numbers.size == 0)) {
            values = numbers
            // Starts as a list of zeros of the right length so the loop can assign by index; each
            // call picks new random colours.
            this.sliceColors = ArrayList(IntArray(numbers.size).toList())
            totalValue = 0
            val length = values.size
            for (i in 0 until length) {
                this.totalValue += values[i]
                this.sliceColors[i] = Color.rgb(
                    random.nextInt(256),
                    random.nextInt(256),
                    random.nextInt(256)
                )
            }
            percentLabels.clear()
            for (value in numbers) {
                // Int divided by Double gives a fractional share, formatted to one decimal.
                val temp = df.format((value / totalValue.toDouble()) * 100)
                percentLabels.add(temp)
            }
            var tt = 0.0
            for (s in percentLabels) {
                tt += s.toDouble()
            }
            // Adjust the first label so the rounded percentages add up to 100
            if (tt != 100.0) {
                var sum = 0.0
                percentLabels.forEachIndexed { index, s ->
                    if (index != 0) {
                        sum += s.toDouble()
                    }
                }
                val firstLabel = 100 - sum
                percentLabels[0] = df.format(firstLabel)
            }
            startSweepAnimation()
        }
    }

    /**
     * Works like setData but takes caller-supplied colours, and it stores that list itself. A
     * null, empty or size-mismatched input returns without changing anything.
     */
    fun setDataWithColors(numbers: ArrayList<Int>?, colors: ArrayList<Int>) {
        if (!(numbers == null || numbers.size == 0) && colors.size != 0) {
            if (numbers.size != colors.size) {
                return
            }
            values = numbers
            sliceColors = colors
            totalValue = 0
            val length = values.size
            for (i in 0 until length) {
                this.totalValue += values[i]
            }
            percentLabels.clear()
            for (value in numbers) {
                val temp = df.format((value / totalValue.toDouble()) * 100)
                percentLabels.add(temp)
            }
            var tt = 0.0
            for (s in percentLabels) {
                tt += s.toDouble()
            }
            // Adjust the first label so the rounded percentages add up to 100
            if (tt != 100.0) {
                var sum = 0.0
                percentLabels.forEachIndexed { index, s ->
                    if (index != 0) {
                        sum += s.toDouble()
                    }
                }
                val firstLabel = 100 - sum
                percentLabels[0] = df.format(firstLabel)
            }
            startSweepAnimation()
        }
    }

    fun getDEFAULT_HEIGHT(): Int {
        return this.defaultHeight
    }

    fun getDEFAULT_WIDTH(): Int {
        return this.defaultWidth
    }

    companion object {
        const val zeroValue = 0
    }
}

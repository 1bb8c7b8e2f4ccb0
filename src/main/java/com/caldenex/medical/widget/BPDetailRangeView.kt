/*
 * Draws a blood-pressure zone chart made of five nested rounded rectangles that share the
 * bottom-left corner, plus two axis lines, tick labels and a heart bitmap that marks one reading.
 * Labels and value ranges come from styled attributes, or from built-in defaults when the
 * attributes are missing. onSizeChanged sets the plot size and the per-band size. updatePointer
 * uses those sizes to turn a reading into pixels and calls invalidate, and onDraw then paints
 * everything. A reading passed in before the first layout maps to 0 pixels, because the band sizes
 * are still 0 at that point.
 */
package com.caldenex.medical.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.view.util.ScrollerUtils
import com.caldenex.medical.R

/**
 * 血压分布范围分析
 */
class BPDetailRangeView : View {

    /**
     * Size of the plot area in pixels, equal to the view size minus the full margins; 0 until
     * onSizeChanged runs.
     */
    private var VIEW_WIDTH = 0f
    private var VIEW_HEIGHT = 0f

    /**
     * Pointer centre in pixels, measured from the plot's top-left corner (the origin after
     * onDraw's translate).
     */
    private var POINTER_X_VALUE = 0f
    private var POINTER_Y_VALUE = 0f

    /**
     * Cleared by updatePointer when its status is 2, which hides the heart bitmap.
     */
    private var DRAW_POINTER = true


    private val paint: Paint = Paint()
    private val paintText: Paint = Paint()
    private val paintLine: Paint = Paint()
    private val paintPointerIcon: Paint = Paint()

    private val rectRed = RectF()
    private val rectOrange = RectF()
    private val rectYellow = RectF()
    private val rectGreen = RectF()
    private val rectLightGreen = RectF()


    /**
     * xChars are drawn at the left edges of the bands; yChars run from the top band down.
     */
    private val xChars: List<String>
    private val yChars: List<String>

    /**
     * Each pair is (min, max). In xValueRanges index 0 is the leftmost band; in yValueRanges index
     * 0 is the bottom band.
     */
    private val xValueRanges: List<Pair<Float, Float>>
    private var yValueRanges = listOf<Pair<Float, Float>>()

    /**
     * Only half of each margin goes before the plot, because onDraw translates by MARGIN_X / 2 and
     * MARGIN_Y / 2.
     */
    private val MARGIN_X = ScrollerUtils.dpToPxFloat(90)
    private val MARGIN_Y = ScrollerUtils.dpToPxFloat(60)

    private val textBounds = Rect()

    /**
     * Pixel width and height of one band; the mapping assumes each ranges list has as many entries
     * as its label list.
     */
    private var xValueItem = 0f
    private var yValueItem = 0f


    companion object {
        /**
         * Turns "55-75" into (55f, 75f); a piece without a dash throws IndexOutOfBoundsException,
         * and non-numeric text throws NumberFormatException.
         */
        private fun parseRange(text: String): Pair<Float, Float> {
            val texts = text.split("-")
            return (texts[0].toFloat() to texts[1].toFloat())
        }
    }


    @JvmOverloads
    constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {

        // When context is null, a is null and every value falls back to its default.
        val a =
            context?.theme?.obtainStyledAttributes(attrs, R.styleable.BPDetailRangeView, 0, 0)

        val xTxt = a?.getString(R.styleable.BPDetailRangeView_xText)
        val yTxt = a?.getString(R.styleable.BPDetailRangeView_yText)

        xChars = xTxt?.split(",") ?: listOf("55", "75", "85", "95", "105")
        yChars = yTxt?.split(",") ?: listOf("175", "155", "135", "115", "85")

        // VIEW_WIDTH and VIEW_HEIGHT are still 0 here, so both band sizes start at 0 until
        // onSizeChanged recomputes them.
        xValueItem = VIEW_WIDTH / xChars.size
        yValueItem = VIEW_HEIGHT / yChars.size


        val xname = a?.getString(R.styleable.BPDetailRangeView_xRanges)
        val yname = a?.getString(R.styleable.BPDetailRangeView_yRanges)

        // The attribute is a comma-separated list of "min-max" pieces.
        xValueRanges = xname?.split(",")?.map {
            parseRange(it)
        } ?: listOf(
            55f to 75f,
            75f to 85f,
            85f to 95f,
            95f to 105f,
            105f to 115f
        )

        yValueRanges = yname?.split(",")?.map {
            parseRange(it)
        } ?: listOf(
            85f to 115f,
            115f to 135f,
            135f to 155f,
            155f to 175f,
            175f to 195f
        )

        a?.recycle()

        paint.apply {
            style = Paint.Style.FILL
            strokeWidth = 5f
        }

        paintText.apply {
            color = resources.getColor(R.color.color_999999)
            strokeWidth = 20f
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            textSize = ScrollerUtils.dpToPxFloat(13)
        }

        paintPointerIcon.apply {
            color = Color.WHITE
            style = Paint.Style.FILL
            strokeWidth = 5f
        }

        paintLine.apply {
            color = resources.getColor(R.color.color_999999)
            strokeWidth = 3f
        }


    }

    /**
     * Interpolates inside the first band that holds the value; x = 80 falls in 75..85 at index 1,
     * giving xPoi = 1*xi + 5*xi/10 = 1.5xi. A value on a shared edge such as 75 matches the
     * earlier band, and a value outside every band stays 0.
     */
    fun updatePointer(status: Int, x: Float, y: Float) {
        DRAW_POINTER = status != 2

        var xPoi = 0f
        for ((index, range) in xValueRanges.withIndex()) {
            val (min, max) = range
            if (x in min..max) {
                xPoi = index * xValueItem + ((x - min) * xValueItem / (max - min))
                break
            }
        }
        POINTER_X_VALUE = xPoi

        var yPoi = 0f
        for ((index, range) in yValueRanges.withIndex()) {
            val (min, max) = range
            if (y in min..max) {
                // The y axis is inverted: y = 145 lies in 135..155 at index 2, so yPoi =
                // yi*(5-1-2) + 10*yi/20 = 2.5yi from the top.
                yPoi =
                    yValueItem * (yValueRanges.size - 1 - index) + ((max - y) * yValueItem / (max - min))
                break
            }
        }
        POINTER_Y_VALUE = yPoi



        invalidate()
    }

    override fun onDraw(canvas: Canvas) {

        // Both axes are drawn in view coordinates before the translate and reach 10dp past the
        // plot.
        canvas.drawLine(
            MARGIN_X / 2,
            (MARGIN_Y / 2) + VIEW_HEIGHT,
            MARGIN_X / 2 + VIEW_WIDTH + ScrollerUtils.dpToPxFloat(10),
            (MARGIN_Y / 2) + VIEW_HEIGHT,
            paintLine
        )

        canvas.drawLine(
            MARGIN_X / 2,
            (MARGIN_Y / 2) + VIEW_HEIGHT,
            MARGIN_X / 2,
            (MARGIN_Y / 2) - ScrollerUtils.dpToPxFloat(10),
            paintLine
        )

        canvas.translate(MARGIN_X / 2, MARGIN_Y / 2)

        val w = VIEW_WIDTH
        val h = VIEW_HEIGHT

        val xi = xValueItem
        val yi = yValueItem

        // Each rectangle is one band shorter from the top and one band narrower from the right,
        // and they are painted largest first. The smaller zones therefore cover the larger ones,
        // and the last one fills only the bottom-left band.
        paint.apply {
            rectRed.left = 0f
            rectRed.top = 0f
            rectRed.right = w
            rectRed.bottom = h

            rectOrange.left = 0f
            rectOrange.top = 0f + yi
            rectOrange.right = w - xi
            rectOrange.bottom = h

            rectYellow.left = 0f
            rectYellow.top = 0f + yi * 2
            rectYellow.right = w - xi * 2
            rectYellow.bottom = h

            rectGreen.left = 0f
            rectGreen.top = 0f + yi * 3
            rectGreen.right = w - xi * 3
            rectGreen.bottom = h

            rectLightGreen.left = 0f
            rectLightGreen.top = 0f + yi * 4
            rectLightGreen.right = w - xi * 4
            rectLightGreen.bottom = h


            color = resources.getColor(R.color.colorDA4141)
            canvas.drawRoundRect(rectRed, 10f, 10f, this)

            color = resources.getColor(R.color.colorFF8A58)
            canvas.drawRoundRect(rectOrange, 10f, 10f, this)

            color = resources.getColor(R.color.colorFFBD58)
            canvas.drawRoundRect(rectYellow, 10f, 10f, this)

            color = resources.getColor(R.color.color92DE4C)
            canvas.drawRoundRect(rectGreen, 10f, 10f, this)

            color = resources.getColor(R.color.color2ACE79)
            canvas.drawRoundRect(rectLightGreen, 10f, 10f, this)
        }



        paintText.apply {

            // Text is centre-aligned, so each x label is centred on its band's left edge, 10dp
            // plus one text height below the plot.
            xChars.forEachIndexed { index, s ->
                val x = xValueItem * index
                val y = VIEW_HEIGHT + textSize + ScrollerUtils.dpToPxFloat(10)
                getTextBounds(s, 0, s.length, textBounds)
                canvas.drawText(s, x, y, this)
            }

            yChars.forEachIndexed { index, s ->
                val y = yValueItem * (index + 1) + (textSize / 2)
                val x = 0f - (textSize / 2) - ScrollerUtils.dpToPxFloat(13)
                getTextBounds(s, 0, s.length, textBounds)
                canvas.drawText(s, x, y, this)
            }
        }

        // Positions at or past an edge are pulled 10dp inside and written back into the fields,
        // which keeps an unmatched reading of 0 visible.
        if (DRAW_POINTER) {
            if (POINTER_X_VALUE <= 0f) {
                POINTER_X_VALUE = 0f + ScrollerUtils.dpToPxFloat(10)
            } else if (POINTER_X_VALUE >= VIEW_WIDTH) {
                POINTER_X_VALUE = VIEW_WIDTH - ScrollerUtils.dpToPxFloat(10)
            }

            if (POINTER_Y_VALUE <= 0f) {
                POINTER_Y_VALUE = 0f + ScrollerUtils.dpToPxFloat(10)
            } else if (POINTER_Y_VALUE >= VIEW_HEIGHT) {
                POINTER_Y_VALUE = VIEW_HEIGHT - ScrollerUtils.dpToPxFloat(10)
            }

            // The bitmap is decoded from resources on each draw and offset by half its size so
            // that it is centred on the pointer.
            val drawable = BitmapFactory.decodeResource(resources, R.drawable.icon_heart)
            canvas.drawBitmap(
                drawable,
                POINTER_X_VALUE - drawable.width / 2f,
                POINTER_Y_VALUE - drawable.height / 2f,
                paintPointerIcon
            )
        }

    }

    /**
     * Pointer pixels worked out earlier are not rescaled here, so they keep the old band sizes
     * until updatePointer is called again.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        VIEW_WIDTH = w - MARGIN_X
        VIEW_HEIGHT = h - MARGIN_Y
        xValueItem = VIEW_WIDTH / xChars.size
        yValueItem = VIEW_HEIGHT / yChars.size
    }


}

/*
 * Spaces grid items so every column keeps the same width, and paints the parent's whole area in
 * one color, which shows through the gaps.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps of [hSpace] between the columns and [vSpace] between the rows of a grid of [spanCount]
 * columns, painted in [color].
 */
class GridSpacingItemDecoration private constructor(
    private val hSpace: Int,
    private val vSpace: Int,
    private val spanCount: Int,
    color: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        // The column comes from the adapter position, so each item must take one span; spanCount
        // must be positive or the modulo throws.
        val column = position % spanCount
        // Each item's left plus right inset is the same, so column widths match: hSpace 30 and
        // spanCount 3 give column 0 left 0 right 20, column 1 left 10 right 10, column 2 left 20
        // right 0.
        outRect.left = column * hSpace / spanCount
        outRect.right = hSpace - (column + 1) * hSpace / spanCount
        // Only rows after the first get a top gap.
        if (position >= spanCount) outRect.top = vSpace
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        c.drawRect(0f, 0f, parent.width.toFloat(), parent.height.toFloat(), paint)
    }

    companion object {
        @JvmStatic
        fun create(hSpace: Int, vSpace: Int, spanCount: Int, color: Int) =
            GridSpacingItemDecoration(hSpace, vSpace, spanCount, color)
    }
}

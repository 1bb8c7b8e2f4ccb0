/*
 * Gives each item a gap on its right as wide as the drawable and a gap below as tall as it, and
 * paints the drawable into both gaps beneath the items. With no drawable set, there are no gaps
 * and nothing is drawn.
 */
package app.ui.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 每项的右边和下边留出 drawable 大小的间隔，用 drawable 画出来
 */
class DividerItemDecoration : RecyclerView.ItemDecoration() {
    var drawable: Drawable? = null

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val d = drawable ?: return
        outRect.set(0, 0, d.intrinsicWidth, d.intrinsicHeight)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = drawable ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The right strip runs past the item's bottom by the drawable's height, so it also
            // fills the corner. For example, a 100x50 item at the origin with a 2x2 drawable gives
            // a right strip from (100,0) to (102,52) and a bottom strip from (0,50) to (100,52).
            d.setBounds(child.right, child.top, child.right + d.intrinsicWidth, child.bottom + d.intrinsicHeight)
            d.draw(c)
            d.setBounds(child.left, child.bottom, child.right, child.bottom + d.intrinsicHeight)
            d.draw(c)
        }
    }
}

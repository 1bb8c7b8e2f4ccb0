/*
 * Resizes an activity's content root to the part of the window the soft keyboard leaves visible,
 * and checks again on every layout pass. Call assist after setContentView: with no content child
 * it returns and does nothing.
 */
package app.helper

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * Form screens' keyboard helper: keeps the screen's content above the soft keyboard by sizing it
 * to the part of the window left visible (for windows that do not resize themselves).
 */
object KeyboardResizeHelper {
    @JvmStatic
    fun assist(activity: Activity) {
        val content = activity.findViewById<FrameLayout>(android.R.id.content)
        val child: View = content.getChildAt(0) ?: return
        var lastHeight = 0
        child.viewTreeObserver.addOnGlobalLayoutListener {
            val visible = Rect()
            child.getWindowVisibleDisplayFrame(visible)
            val height = visible.bottom - visible.top
            // Only a changed, nonzero height is acted on, so the requestLayout below doesn't set
            // off this listener again and again. With a 2000 px root, a visible height of 1200
            // leaves 800 > 500, so the height becomes 1200; a visible height of 1900 restores
            // MATCH_PARENT.
            if (height != lastHeight && height > 0) {
                val full = child.rootView.height
                // the keyboard takes more than a quarter of the screen: shrink to what is left
                child.layoutParams.height = if (full - height > full / 4) height else FrameLayout.LayoutParams.MATCH_PARENT
                child.requestLayout()
                lastHeight = height
            }
        }
    }
}

/*
 * Returns false so the view still handles every touch; only the parents' interception changes.
 */
package com.caldenex.medical.widget

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Lets a multi-line input scroll its own text inside a scrolling page: while the finger is on it
 * the parents do not take the gesture, unless the text cannot scroll.
 */
class TouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
            // Down and move keep parents out; up or cancel lets them back in for the next gesture.
            v.parent.requestDisallowInterceptTouchEvent(event.action != MotionEvent.ACTION_UP && event.action != MotionEvent.ACTION_CANCEL)
        }
        return false
    }
}

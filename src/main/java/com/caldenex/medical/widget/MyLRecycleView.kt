package com.caldenex.medical.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class MyLRecycleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RecyclerView(context, attrs, defStyle) {

    // Touch events are ignored so the list does not scroll on its own
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false also leaves the gesture to the parent view.
        return false
    }
}

/*
 * Kotlin view extensions, each with a @JvmName top-level twin that Java calls with the view as its
 * first argument.
 */
package app.tasks

import android.view.View

/** Clicks closer together than this are taken as one. */
private const val CLICK_INTERVAL = 500L

/** A click listener that ignores a second click within [CLICK_INTERVAL] ms. */
fun View.onClick(block: (View) -> Unit) {
    // Each listener keeps its own time, so each view is debounced on its own; starting at 0 lets
    // the first click through.
    var lastClick = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClick >= CLICK_INTERVAL) {
            lastClick = now
            block(it)
        }
    }
}

@JvmName("onClickOf")
fun onClick(view: View, block: (View) -> Unit) = view.onClick(block)

/** VISIBLE or GONE. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

@JvmName("setVisibleOf")
fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

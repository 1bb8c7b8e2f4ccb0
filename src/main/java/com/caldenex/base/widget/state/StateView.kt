/*
 * Builds its two children only when first needed: a centred ProgressBar on the first showLoading,
 * and the empty layout on the first showEmpty. showView hides every child before showing one, so
 * only one state is visible at a time. hide only makes the whole view gone and leaves the children
 * as they were for the next showView.
 */
package com.caldenex.base.widget.state

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.widget.state.StateViewRetryListener

/**
 * Covers a content view with a loading or an empty state. currentState: 0 loading, 1 empty,
 * 2 content (the view is hidden). A click on the empty view runs [onRetry].
 */
class StateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    var currentState: Int = 2
    var emptyView: View? = null
    var emptyLayoutId: Int = 0
    var onRetry: (() -> Unit)? = null
    private var loadingView: View? = null

    init {
        // The view starts gone, which matches currentState 2.
        visibility = View.GONE
    }

    fun setEmptyResource(layoutId: Int) {
        emptyLayoutId = layoutId
        // The field is cleared so that the next showEmpty inflates the new layout. The old view
        // stays a child until a showView hides it.
        emptyView = null
    }

    fun setOnRetryClickListener(retry: () -> Unit) {
        onRetry = retry
    }

    /** Inflates [layoutId] into this view (hidden until shown). */
    fun inflate(layoutId: Int): View {
        val view = LayoutInflater.from(context).inflate(layoutId, this, false)
        // Only a view of the empty layout gets the retry click listener.
        if (view === emptyView || layoutId == emptyLayoutId) view.setOnClickListener(StateViewRetryListener(this, 0))
        view.visibility = View.GONE
        addView(view)
        return view
    }

    /** Shows [view] alone on top of the content. */
    fun showView(view: View) {
        // Every child is hidden, including any added from outside this class, so only one state is
        // visible.
        for (i in 0 until childCount) getChildAt(i).visibility = View.GONE
        view.visibility = View.VISIBLE
        visibility = View.VISIBLE
        // This raises the view above its siblings, so it covers the content it is wrapped around.
        bringToFront()
    }

    fun showLoading() {
        currentState = 0
        val view = loadingView ?: ProgressBar(context).also {
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
            loadingView = it
        }
        showView(view)
    }

    fun hideLoading() {
        // An empty view stays up, and only a loading state is cleared.
        if (currentState == 0) hide()
    }

    fun showEmpty() {
        currentState = 1
        // With no empty layout set, the state becomes 1 but nothing new is shown. A visible
        // loading view stays, and a hidden StateView stays hidden.
        if (emptyView == null && emptyLayoutId != 0) emptyView = inflate(emptyLayoutId)
        emptyView?.let { showView(it) }
    }

    /** Back to the content. */
    fun hide() {
        currentState = 2
        // The children keep their visibility until the next showView resets them.
        visibility = View.GONE
    }
}

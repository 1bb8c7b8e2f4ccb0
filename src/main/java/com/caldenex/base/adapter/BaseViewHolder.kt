package com.caldenex.base.adapter

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder(context: Context, itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    private val views: SparseArray<View> = SparseArray()

    /**
     * Each id is looked up once per holder and then cached; an id missing from the layout throws
     * on first access.
     */
    private fun findView(@IdRes viewId: Int): View {
        var view: View? = views.get(viewId)
        if (view == null) {
            val found: View = itemView.findViewById(viewId)
            views.put(viewId, found)
            view = found
        }
        return view
    }

    /**
     * Throws ClassCastException if the view is not a TextView.
     */
    fun setText2(@IdRes viewId: Int, text: String) {
        (findView(viewId) as TextView).text = text
    }

    fun setVisible(@IdRes viewId: Int, visible: Boolean) {
        findView(viewId).visibility = if (visible) View.VISIBLE else View.GONE
    }
}

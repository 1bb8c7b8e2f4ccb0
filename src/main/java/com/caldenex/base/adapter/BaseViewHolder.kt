/*
 * A view holder that caches child views by id in a SparseArray, so each id is searched in the row
 * only once, with small helpers for setting text and toggling visibility.
 */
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

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findView(@IdRes viewId: Int): T {
        var view: View? = views.get(viewId)
        if (view == null) {
            // The !! throws if the id is not in this row, and a missing id is never cached, so the
            // same call throws every time.
            val found: View = itemView.findViewById<View>(viewId)!!
            views.put(viewId, found)
            view = found
        }
        return view as T
    }

    fun setText2(@IdRes viewId: Int, text: String) {
        findView<TextView>(viewId).text = text
    }

    fun setText(@IdRes viewId: Int, text: String) = setText2(viewId, text)

    fun setVisible(@IdRes viewId: Int, visible: Boolean) {
        // Hidden views use GONE, so they take no space in the row's layout.
        findView<View>(viewId).visibility = if (visible) View.VISIBLE else View.GONE
    }
}

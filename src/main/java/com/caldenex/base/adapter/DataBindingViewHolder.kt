/*
 * Wraps a row's ViewDataBinding so the adapter can reach it, and keeps an id-keyed SparseArray
 * cache so repeated findView calls skip the view-tree search.
 */
package com.caldenex.base.adapter

import android.util.SparseArray
import android.view.View
import androidx.annotation.IdRes
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class DataBindingViewHolder(val binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val views: SparseArray<View> = SparseArray()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findView(@IdRes viewId: Int): T {
        var view: View? = views.get(viewId)
        if (view == null) {
            // Throws if the id is absent from the row; only views that were found enter the cache.
            val found: View = itemView.findViewById<View>(viewId)!!
            views.put(viewId, found)
            view = found
        }
        return view as T
    }

    fun setVisible(@IdRes viewId: Int, visible: Boolean) {
        findView<View>(viewId).visibility = if (visible) View.VISIBLE else View.GONE
    }
}

/*
 * Supplies a RecyclerView adapter whose subclasses only provide an item layout and a bind step.
 * Each row is inflated from getItemLayoutId into a BaseViewHolder. On bind, the optional listener
 * is attached to the row before bindItem receives the element cast to T. The item count follows
 * dataList's current size.
 */
package com.caldenex.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.tasks.onClick

abstract class BaseRecyclerAdapter<T>(
    val context: Context,
    val dataList: List<*>
) : RecyclerView.Adapter<BaseViewHolder>() {

    final override fun getItemCount(): Int = dataList.size

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        return BaseViewHolder(context, layoutInflater.inflate(getItemLayoutId(), parent, false))
    }

    final override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The click lambda captures the position at bind time, so listener gets that index.
        // listener is read only during bind, so setting it later affects only rows bound
        // afterwards.
        listener?.let { l -> holder.itemView.onClick { view -> l(view, position) } }
        @Suppress("UNCHECKED_CAST")
        bindItem(holder, dataList[position] as T, position)
    }

    abstract fun bindItem(holder: BaseViewHolder, item: T, position: Int)

    @LayoutRes
    abstract fun getItemLayoutId(): Int

    var listener: ((View, Int) -> Unit)? = null
}

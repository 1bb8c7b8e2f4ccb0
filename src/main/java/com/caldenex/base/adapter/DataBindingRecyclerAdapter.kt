/*
 * Adapts a mutable list to RecyclerView rows built with data binding. Each row is inflated through
 * DataBindingUtil from getItemLayoutId. The element is set as the binding variable named by
 * getVariableId and applied at once, then bindItem may add custom work. replaceData and addData
 * change dataList in place and notify nothing, so callers must signal the adapter themselves.
 */
package com.caldenex.base.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.tasks.onClick

abstract class DataBindingRecyclerAdapter(
    val dataList: MutableList<Any?>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    final override fun getItemCount(): Int = dataList.size

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, getItemLayoutId(), parent, false)
        return DataBindingViewHolder(view)
    }

    open fun bindViewHolder(holder: DataBindingViewHolder, position: Int) {
        listener?.let { l -> holder.itemView.onClick { view -> l(view, position) } }
        holder.binding.run {
            val name = dataList[position]
            // executePendingBindings applies the new value immediately rather than on the next
            // frame, so the row shows its data before bindItem runs and before RecyclerView
            // measures it.
            setVariable(getVariableId(), name)
            executePendingBindings()
        }
        bindItem(holder, dataList[position], position)
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns a DataBindingViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindViewHolder(holder as DataBindingViewHolder, position)

    open fun bindItem(holder: DataBindingViewHolder, item: Any?, position: Int) {}

    @LayoutRes
    abstract fun getItemLayoutId(): Int

    abstract fun getVariableId(): Int

    var listener: ((View, Int) -> Unit)? = null

    /**
     * The list is cleared before addAll reads the argument. Passing this adapter's own dataList
     * therefore leaves it empty.
     */
    fun replaceData(dataList: MutableList<Any?>) {
        this.dataList.run {
            clear()
            addAll(dataList)
        }
    }

    fun addData(dataList: MutableList<Any?>) {
        this.dataList.addAll(dataList)
    }
}

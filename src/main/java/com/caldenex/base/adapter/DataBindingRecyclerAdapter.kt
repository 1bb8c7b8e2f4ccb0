package com.caldenex.base.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.tasks.onClick as setOnClick

abstract class DataBindingRecyclerAdapter<T>(
    val dataList: MutableList<T>
) : RecyclerView.Adapter<DataBindingViewHolder>() {

    final override fun getItemCount(): Int = dataList.size

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, getItemLayoutId(), parent, false)
        return DataBindingViewHolder(view)
    }

    /**
     * The item is set as the layout variable and flushed before bindItem runs, so bindItem sees
     * views already filled.
     */
    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        listener?.let { l -> holder.itemView.setOnClick { view -> l(view, position) } }
        holder.binding.run {
            val name = dataList[position]
            setVariable(getVariableId(), name)
            executePendingBindings()
        }
        bindItem(holder, dataList[position], position)
    }

    open fun bindItem(holder: DataBindingViewHolder, item: T, position: Int) {}

    @LayoutRes
    abstract fun getItemLayoutId(): Int

    abstract fun getVariableId(): Int

    var listener: ((View, Int) -> Unit)? = null

    /**
     * Neither method notifies the adapter; callers do that themselves. Passing the adapter's own
     * list empties it, because the list is cleared before the copy.
     */
    fun replaceData(dataList: List<T>) {
        this.dataList.run {
            clear()
            addAll(dataList)
        }
    }

    fun addData(dataList: List<T>) {
        this.dataList.addAll(dataList)
    }
}

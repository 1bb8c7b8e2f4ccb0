/*
 * Data binding adapters for RecyclerView: "adapter" installs the adapter with fixed size and a
 * vertical linear layout manager, and "refresh" set to true redraws every item.
 */
package com.caldenex.base.mvvm.attr

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object BindingAdapters {

    @BindingAdapter("refresh")
    @JvmStatic
    fun autoRefreshAdapter(recyclerView: RecyclerView, refresh:Boolean) {
        // False does nothing, and true with no adapter set is skipped by the safe call.
        if(refresh){
            recyclerView.adapter?.apply {
                notifyDataSetChanged()
            }
        }
    }
    @BindingAdapter("adapter")
    @JvmStatic
    fun <T : RecyclerView.ViewHolder?> setAdapter(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<T>) {
        recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }
}

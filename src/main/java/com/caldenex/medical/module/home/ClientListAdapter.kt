/*
 * Binds each client row through data binding and reports taps by adapter position to two callbacks
 * the host sets. A tap on the row fires onItemClickListener, and a tap on the "more" view fires
 * onHistoryClickListener. The "more" view only appears when the diagnostic label is longer than 20
 * characters.
 */
package com.caldenex.medical.module.home

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.caldenex.base.adapter.DataBindingRecyclerAdapter
import com.caldenex.base.adapter.DataBindingViewHolder
import com.caldenex.medical.R
import com.caldenex.medical.entity.response.UserBasicInfo
import app.tasks.onClick

class ClientListAdapter(
    dataList: ArrayList<UserBasicInfo>
) : DataBindingRecyclerAdapter(
    dataList = dataList as MutableList<Any?>
) {
    var onItemClickListener: ((Int) -> Unit)? = null
    var onHistoryClickListener: ((Int) -> Unit)? = null

    override fun getItemLayoutId(): Int {
        return R.layout.home_item_client_list
    }

    override fun getVariableId(): Int {
        return 18
    }

    override fun bindViewHolder(holder: DataBindingViewHolder, position: Int) {
        super.bindViewHolder(holder, position)
        // The lambdas capture the position at bind time, so a row reports the index it had when it
        // was last bound. They invoke nothing while the host has left the callback null.
        holder.findView<LinearLayout>(R.id.llContent).onClick {
            onItemClickListener?.invoke(position)
        }
        //诊断标签长度大于20  显示更多
        holder.findView<AppCompatTextView>(R.id.tvMore).visibility =
            if ((dataList[position] as UserBasicInfo).diagnosticLabel.length > 20) View.VISIBLE else View.GONE
        // For example, a 21-character label shows this view and a 20-character label hides it.
        holder.findView<AppCompatTextView>(R.id.tvMore).onClick {
            onHistoryClickListener?.invoke(position)
        }
    }
}

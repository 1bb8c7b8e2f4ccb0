/*
 * Binds each surgery history row and fills a nested LuRecyclerView inside it with that row's
 * surgeryNamesVos through MedicalListAdapter. Each bind builds a fresh inner list and adapter, so
 * rows do not share inner data. The adapter and dataAdapter fields are overwritten on every bind
 * and end up referring to the most recently bound row.
 */
package com.caldenex.medical.module.home.history

import com.github.jdsjlzx.recyclerview.LuRecyclerView
import com.caldenex.base.adapter.DataBindingRecyclerAdapter
import com.caldenex.base.adapter.DataBindingViewHolder
import com.caldenex.medical.R
import com.caldenex.medical.entity.user.IotUserSurgeryVo
import com.caldenex.medical.module.home.basicInfo.MedicalListAdapter
import app.helper.initRecyclerView
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter

/**
 * The incoming list is cast unchecked to MutableList<Any?>, so its elements must be
 * IotUserSurgeryVo or the cast in bindItem throws.
 */
class OperationHistoryAdapter(data: MutableList<*>) : DataBindingRecyclerAdapter(data as MutableList<Any?>) {
    private lateinit var adapter: LuRecyclerViewAdapter
    private lateinit var dataAdapter: MedicalListAdapter
    override fun getVariableId(): Int  = 12
    override fun getItemLayoutId(): Int = R.layout.item_operation_history_list
    override fun bindItem(holder: DataBindingViewHolder, data: Any?, position: Int) {
        val iotUserSurgeryVo = data as IotUserSurgeryVo
            holder.itemView.findViewById<LuRecyclerView>(R.id.mLRecyclerView).let {
            // A new inner adapter is created on every bind. Load-more is off because all names are
            // added at once.
            // Each row gets its own list of that row's surgeryNamesVos.
            val dataList2 = arrayListOf<Any>()
            dataAdapter = MedicalListAdapter(dataList2, 8)
            adapter = LuRecyclerViewAdapter(dataAdapter)
            it.initRecyclerView(holder.itemView.context, adapter)
                it.setLoadMoreEnabled(false)
                dataList2.let { dataList->
                    dataList.clear()
                    dataList.addAll(iotUserSurgeryVo.surgeryNamesVos)
                    dataAdapter.notifyDataSetChanged()
                }
        }

    }
}

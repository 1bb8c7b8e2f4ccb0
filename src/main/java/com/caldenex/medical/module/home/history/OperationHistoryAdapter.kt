package com.caldenex.medical.module.home.history

import com.github.jdsjlzx.recyclerview.LuRecyclerView
import com.caldenex.base.adapter.DataBindingRecyclerAdapter
import com.caldenex.base.adapter.DataBindingViewHolder
import com.caldenex.medical.R
import com.caldenex.medical.entity.user.IotUserSurgeryVo
import com.caldenex.medical.module.home.basicInfo.MedicalListAdapter
import helper.initRecyclerView
import w1.i_2

class OperationHistoryAdapter(data: ArrayList<Any>) : DataBindingRecyclerAdapter(data) {
    /**
     * Each bind clears this list and refills it with that row's surgeryNamesVos.
     */
    private val dataList2 = arrayListOf<Any>()
    private lateinit var adapter: i_2
    private lateinit var dataAdapter: MedicalListAdapter
    override fun getVariableId(): Int  = 12
    override fun getItemLayoutId(): Int = R.layout.item_operation_history_list
    override fun bindItem(holder: DataBindingViewHolder, data: Any?, position: Int) {
        // The cast throws if a row is not an IotUserSurgeryVo.
        val iotUserSurgeryVo = data as IotUserSurgeryVo
            holder.itemView.findViewById<LuRecyclerView>(R.id.mLRecyclerView).let {
            // A new inner adapter is created on every bind. Load-more is off because all names are
            // added at once.
            dataAdapter = MedicalListAdapter(dataList2, 8)
            adapter = i_2(dataAdapter)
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

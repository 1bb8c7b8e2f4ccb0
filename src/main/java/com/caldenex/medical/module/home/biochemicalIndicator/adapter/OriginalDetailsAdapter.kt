/*
 * Binds each row, which must be an OriginInfoDetailsDataEntity: its date goes to tvDate through
 * setText2, and a FlowLayout gets one FlowItem per image, built from an empty string and
 * imgReduceUrl, followed by one per file, built from fileName and fileUrl. A new FlowAdapter is
 * made on every bind, and its clicks go to OriginalDetailsAdapterItemClick with the entity, this
 * adapter, the position and that same item list.
 */
package com.caldenex.medical.module.home.biochemicalIndicator.adapter

import android.content.Context
import com.caldenex.base.adapter.BaseRecyclerAdapter
import com.caldenex.base.adapter.BaseViewHolder
import com.caldenex.medical.R
import com.caldenex.medical.entity.user.OriginInfoDetailsDataEntity
import com.caldenex.medical.widget.FlowAdapter
import com.caldenex.medical.widget.FlowItem
import com.caldenex.medical.widget.FlowLayout

class OriginalDetailsAdapter(context: Context, list: MutableList<out Any?>) : BaseRecyclerAdapter<Any?>(context, list) {
    var contentScope: ((Int, Int, String, String, String) -> Unit)? = null

    override fun getItemLayoutId() = R.layout.item_original_details

    override fun bindItem(holder: BaseViewHolder, data: Any?, position: Int) {
        // The cast requires each item to be an OriginInfoDetailsDataEntity; null or any other type
        // throws.
        val originInfoDetailsDataEntity = data as OriginInfoDetailsDataEntity
        holder.setText2(R.id.tvDate,originInfoDetailsDataEntity.date)
        val flowItemOrigin = mutableListOf<FlowItem>()
        originInfoDetailsDataEntity.img.forEach {
            val flowItem = FlowItem("", it.imgReduceUrl)
            flowItemOrigin.add(flowItem)
        }
        originInfoDetailsDataEntity.file.forEach {
            val flowItem = FlowItem(it.fileName, it.fileUrl)
            flowItemOrigin.add(flowItem)
        }
        val adapter = FlowAdapter(context,flowItemOrigin,OriginalDetailsAdapterItemClick(originInfoDetailsDataEntity,this,position,flowItemOrigin))
        val findView = holder.findView<FlowLayout>(R.id.mFlowLayout)
        findView.setAdapter(adapter)
    }
}

/*
 * Binds medication and PDF file lists with a data-binding adapter and turns taps into onItemClick
 * calls carrying the row position. Types 0 and 1 wire the details text, type 2 the delete icon and
 * type 3 the view button, each through IndexedClickListener with its own kind. The host sets
 * onItemClick; while it is null, taps do nothing.
 */
package com.caldenex.medical.module.home.basicInfo

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.caldenex.base.adapter.DataBindingRecyclerAdapter
import com.caldenex.base.adapter.DataBindingViewHolder
import com.caldenex.medical.R
import com.caldenex.medical.entity.followUpRecords.PdfFileEntity
import com.caldenex.medical.entity.medication.MedicationRecordsItemEntity

class MedicationAdapter(dataList: MutableList<*>, private val viewType: Int) : DataBindingRecyclerAdapter(dataList as MutableList<Any?>) {
    override fun bindItem(holder: DataBindingViewHolder, data: Any?, position: Int) {
        when (viewType) {
            1 -> (data as MedicationRecordsItemEntity).run {
            }
            2 -> (data as PdfFileEntity).run {
                // Only the bound position is handed on, not the PdfFileEntity itself, so the host
                // looks the item up by index.
                holder.findView<ImageView>(R.id.imgDelet).setOnClickListener(IndexedClickListener(position, 2, this@MedicationAdapter))
            }
            3 -> (data as PdfFileEntity).run {
                holder.findView<Button>(R.id.look).setOnClickListener(IndexedClickListener(position, 3, this@MedicationAdapter))
            }
            else -> super.bindItem(holder, data, position)
        }
    }

    override fun bindViewHolder(holder: DataBindingViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                super.bindViewHolder(holder, position)
                // lineView shows only on the last row, for example position 2 of a 3-item list.
                holder.setVisible(R.id.lineView, position == dataList.lastIndex)
                holder.findView<TextView>(R.id.toDetails).setOnClickListener(IndexedClickListener(position, 0, this))
            }
            1 -> {
                super.bindViewHolder(holder, position)
                holder.setVisible(R.id.lineView, position == dataList.lastIndex)
                holder.findView<TextView>(R.id.toDetails).setOnClickListener(IndexedClickListener(position, 1, this))
            }
            else -> super.bindViewHolder(holder, position)
        }
    }

    // 将点击事件暴露给外部
    var onItemClick: ((Int) -> Unit)? = null

    override fun getItemLayoutId(): Int {
        return when (viewType) {
            0 -> R.layout.item_medication
            1 -> R.layout.item_stop_medication
            2 -> R.layout.item_pdf_file_select
            else -> R.layout.item_pdf_file_view
        }
    }

    /**
     * Types 0 and 1 share one binding variable, and type 2 shares another with every other type.
     */
    override fun getVariableId(): Int {
        return when (viewType) {
            0 -> 14
            1 -> 14
            2 -> 15
            else -> 15
        }
    }
}

/*
 * Serves several list screens from one data-binding adapter, chosen by the fixed viewType.
 * viewType picks the item layout and binding variable id, and adds small per-type extras on top of
 * the base binding. Type 10 colours a timeline dot, types 2 and 4 show an end line, and other
 * types rely on the base class alone. The list passed in must hold the entity type that the chosen
 * viewType casts to.
 */
package com.caldenex.medical.module.home.basicInfo

import android.view.View
import com.caldenex.base.adapter.DataBindingRecyclerAdapter
import com.caldenex.base.adapter.DataBindingViewHolder
import com.caldenex.medical.R
import com.caldenex.medical.entity.medication.MedicalItemEntity
import com.caldenex.medical.entity.user.SurgeryNamesVo

/**
 * The unchecked cast accepts any MutableList; element types are checked only when bindItem casts
 * an item.
 */
class MedicalListAdapter(dataList: MutableList<*>, private val viewType: Int) : DataBindingRecyclerAdapter(dataList as MutableList<Any?>) {
    override fun bindItem(holder: DataBindingViewHolder, data: Any?, position: Int) {
        when (viewType) {
            0 -> (data as MedicalItemEntity).run {
            }
            10 -> (data as SurgeryNamesVo).run {
                val middleCircle = holder.itemView.findViewById<View>(R.id.middleCircle)
                // A record with either a name or a time gets the red dot; only when both are empty
                // is it grey.
                if (surgeryName.isNotEmpty() || surgeryTime.isNotEmpty()) {
                    middleCircle.setBackgroundResource(R.drawable.red_circle)
                } else {
                    middleCircle.setBackgroundResource(R.drawable.grey_circle)
                }
            }
            else -> super.bindItem(holder, data, position)
        }
    }

    override fun bindViewHolder(holder: DataBindingViewHolder, position: Int) {
        when (viewType) {
            2 -> {
                super.bindViewHolder(holder, position)
                // viewEndLine shows only on the last row: with 5 items, only position 4 shows it.
                holder.setVisible(R.id.viewEndLine, position == dataList.lastIndex)
            }
            4 -> {
                super.bindViewHolder(holder, position)
                holder.setVisible(R.id.viewEndLine, position == dataList.lastIndex)
            }
            else -> super.bindViewHolder(holder, position)
        }
    }

    override fun getItemLayoutId(): Int {
        return when (viewType) {
            0 -> R.layout.item_medical_name_pol
            1 -> R.layout.item_blood_pressure_report
            2 -> R.layout.item_blood_pressure_table
            3 -> R.layout.item_blood_sugar_report
            4 -> R.layout.item_blood_sugar_table
            5 -> R.layout.item_end_event
            6 -> R.layout.item_follow_up_records
            7 -> R.layout.item_history_list
            8 -> R.layout.item_operation_history_child_list
            9 -> R.layout.item_health_report
            10 -> R.layout.item_user_info_operation_history_child_list
            else -> R.layout.item_img
        }
    }

    /**
     * Each id must be the binding variable declared by the matching layout; types 8 and 10 share
     * one.
     */
    override fun getVariableId(): Int {
        return when (viewType) {
            0 -> 13
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            5 -> 7
            6 -> 8
            7 -> 10
            8 -> 16
            9 -> 9
            10 -> 16
            else -> 11
        }
    }
}

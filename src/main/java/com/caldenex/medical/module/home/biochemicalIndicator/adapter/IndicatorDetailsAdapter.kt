/*
 * A recycler adapter for IndicatorItem rows. Each row shows its check date and an edit icon that
 * appears only when patientId is non-empty. Clicking the icon goes through IndicatorClickListener
 * kind 0, which calls onItemAction with the row's date, indicator id and children. Each bind also
 * builds a fresh nested BiochemicalIndicatorAdapter for the row's child list.
 */
package com.caldenex.medical.module.home.biochemicalIndicator.adapter

import android.widget.ImageView
import app.helper.initRecyclerView
import com.github.jdsjlzx.recyclerview.LuRecyclerView
import com.caldenex.base.adapter.BaseRecyclerAdapter
import com.caldenex.base.adapter.BaseViewHolder
import com.caldenex.medical.R
import com.caldenex.medical.entity.user.IndicatorItem
import com.caldenex.medical.entity.user.IndicatorItemChild
import com.caldenex.medical.module.home.biochemicalIndicator.BiochemicalIndicatorDetailsActivity
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter

class IndicatorDetailsAdapter(
    activity: BiochemicalIndicatorDetailsActivity,
    private val patientId: String,
    data: ArrayList<IndicatorItem>,
    code: String,
    val onItemAction: ((time: String?, indexId: String?, list: List<IndicatorItemChild>?) -> Unit)?,

    ) : BaseRecyclerAdapter<IndicatorItem>(activity, data) {

    /**
     * This is overwritten on every bind, so it holds only the nested adapter of the most recently
     * bound row.
     */
    private lateinit var mAdapter: BiochemicalIndicatorAdapter

    override fun bindItem(holder: BaseViewHolder, item: IndicatorItem, position: Int) {
        val indicatorItem = item
        holder.setText2(R.id.tvDate, indicatorItem.checkDateFormat)
        (holder.findView(R.id.ivEditIndex) as ImageView).setOnClickListener(IndicatorClickListener(0, this@IndicatorDetailsAdapter, indicatorItem))
            // An empty patientId hides the edit icon, though its listener is still attached.
            holder.setVisible(
                R.id.ivEditIndex,
                patientId.isNotEmpty()
            )
        val listView = holder.findView(R.id.clientList) as LuRecyclerView
        // each row gets its own list so rows do not share one data source
        val iData = ArrayList<Any>()
        mAdapter = BiochemicalIndicatorAdapter(context, iData, 0)
        listView.initRecyclerView(context, LuRecyclerViewAdapter(mAdapter))
        // Load-more is off because the row already carries its whole child list.
        listView.setLoadMoreEnabled(false)
        // The items are added after the adapter is attached, so notifyDataSetChanged is needed for
        // them to appear.
        iData.addAll(indicatorItem.list)
        mAdapter.notifyDataSetChanged()

    }


    override fun getItemLayoutId(): Int {
        return R.layout.item_indicator_details
    }
}

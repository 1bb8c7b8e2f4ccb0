/*
 * One object serves PhysicalDataActivity as its refresh, load-more and item-click listener,
 * turning each event into a call on the activity.
 */
package com.caldenex.medical.module.home.physical

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.jdsjlzx.interfaces.OnItemClickListener
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.caldenex.medical.entity.physical.PhysicalEntity
import app.common.AppHelper

/**
 * 体检列表：下拉刷新从第一页重新加载，上拉加载下一页，点击一条打开体检详情
 */
class PhysicalListListener(private val activity: PhysicalDataActivity) : SwipeRefreshLayout.OnRefreshListener,
    OnLoadMoreListener, OnItemClickListener {

    override fun onRefresh() {
        activity.reload()
    }

    override fun onLoadMore() {
        activity.getPhysicalData()
    }

    override fun onItemClick(view: View, position: Int) {
        // position indexes activity.items directly, and the cast expects a PhysicalEntity there.
        // Its id goes to the detail screen under the key "id".
        val entity = activity.items[position] as PhysicalEntity
        AppHelper.startActivity(activity, PhysicalDetailActivity::class.java, arrayOf<Pair<String, Any?>>("id" to entity.id))
    }
}

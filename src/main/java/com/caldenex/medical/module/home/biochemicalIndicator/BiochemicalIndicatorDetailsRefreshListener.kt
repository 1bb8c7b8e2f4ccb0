/*
 * Drives paging for the details screen: pull-to-refresh empties the list and resets page to 0
 * before loading, while load-more calls loadData with the current page.
 */
package com.caldenex.medical.module.home.biochemicalIndicator

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.jdsjlzx.interfaces.OnLoadMoreListener

class BiochemicalIndicatorDetailsRefreshListener(val activity: BiochemicalIndicatorDetailsActivity) : SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    override fun onRefresh() {
        activity.dataList.clear()
        activity.page = 0
        activity.loadData()
    }

    override fun onLoadMore() {
        activity.loadData()
    }
}

/*
 * Routes swipe refresh and load-more on BSReportActivity to getGlucoseReportPage(false). Only
 * refresh resets pageIndex to 0 before making that call.
 */
package com.caldenex.medical.module.home.bloodSugar

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.jdsjlzx.interfaces.OnLoadMoreListener

class BsReportRefreshListener(private val activity: BSReportActivity) : SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    override fun onRefresh() {
        activity.pageIndex = 0
        activity.getGlucoseReportPage(false)
    }

    override fun onLoadMore() {
        activity.getGlucoseReportPage(false)
    }
}

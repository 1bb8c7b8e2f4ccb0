/*
 * Routes HealthReportActivity's swipe-refresh and load-more gestures to getHealthReportPage,
 * without the loading dialog. Refresh first resets pageIndex to FIRST_PAGE_INDEX, so that request
 * fetches page 1 and replaces the list.
 */
package com.caldenex.medical.module.home.report

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.jdsjlzx.interfaces.OnLoadMoreListener

class HealthReportRefreshListener(private val activity: HealthReportActivity) :
    SwipeRefreshLayout.OnRefreshListener,
    OnLoadMoreListener {

    // Loads the next page when the list reaches its end.
    override fun onLoadMore() {
        activity.getHealthReportPage(false)
    }

    override fun onRefresh() {
        activity.pageIndex = HealthReportActivity.FIRST_PAGE_INDEX
        activity.getHealthReportPage(false)
    }
}

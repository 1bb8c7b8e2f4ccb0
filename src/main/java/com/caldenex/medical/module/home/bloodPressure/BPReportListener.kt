/*
 * Forwards swipe refresh and load-more from BPReportActivity's list to its loadReportPage(false).
 */
package com.caldenex.medical.module.home.bloodPressure

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.jdsjlzx.interfaces.OnLoadMoreListener

class BPReportListener(val activity: BPReportActivity) : SwipeRefreshLayout.OnRefreshListener,
    OnLoadMoreListener {

    override fun onRefresh() {
        // Refresh resets pageIndex so loading starts over, while load-more keeps it.
        activity.pageIndex = 0
        activity.loadReportPage(false)
    }

    override fun onLoadMore() {
        activity.loadReportPage(false)
    }
}

package com.caldenex.medical.module.home.report

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import v1.e_2

class HealthReportRefreshListener(private val activity: HealthReportActivity) :
    SwipeRefreshLayout.OnRefreshListener,
    e_2 {

    // Loads the next page when the list reaches its end.
    override fun b() {
        activity.getHealthReportPage(false)
    }

    override fun onRefresh() {
        // Resetting to the first page index makes the next fetch request page 1 and replace the
        // list.
        activity.pageIndex = HealthReportActivity.FIRST_PAGE_INDEX
        activity.getHealthReportPage(false)
    }
}

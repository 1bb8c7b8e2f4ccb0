/*
 * Routes both pull-to-refresh and load-more to the activity's fetch; only refresh resets the page
 * counter, so the list is reloaded from page 1.
 */
package com.caldenex.medical.module.home.boolFat

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.jdsjlzx.interfaces.OnLoadMoreListener

class BloodFatRefreshListener(private val activity: BloodFatDataActivity) : SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    override fun onRefresh() {

        activity.pageNumber = BloodFatDataActivity.FIRST_PAGE_INDEX

        activity.getBloodPressureList()
    }

    override fun onLoadMore() {
        activity.getBloodPressureList()
    }
}

/*
 * Handles pull-to-refresh and load-more for MedicationActivity. A refresh resets both page
 * counters to 0 and reloads both record lists. Load-more continues only the list chosen by kind: 1
 * for the top list, any other kind for the bottom.
 */
package com.caldenex.medical.module.home.basicInfo

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.jdsjlzx.interfaces.OnLoadMoreListener

class MedicationRefreshListener(private val activity: MedicationActivity, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener,
    OnLoadMoreListener {
    override fun onRefresh() {
        activity.pageIndex = 0
        activity.stopPageIndex = 0
        activity.loadTopRecords(false)
        activity.loadBottomRecords(false)
    }

    override fun onLoadMore() {
        when (kind) {
            1 -> {
                activity.loadTopRecords(false)
            }
            else -> {
                activity.loadBottomRecords(false)
            }
        }
    }
}

/*
 * Routes list events from HistoryListActivity into its loading logic. Load-more fetches the next
 * page, and pull-to-refresh resets pageIndex so page 1 is reloaded. A row tap opens
 * HistoryDetailsActivity with that row's recId.
 */
package com.caldenex.medical.module.home.history

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.AppHelper
import com.caldenex.medical.entity.user.MedicalHistoryItemEntity
import com.github.jdsjlzx.interfaces.OnItemClickListener
import com.github.jdsjlzx.interfaces.OnLoadMoreListener

class HistoryListCallbacks(private val activity: HistoryListActivity) : OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {
    override fun onLoadMore() {
        activity.queryPageList(false)
    }

    override fun onRefresh() {
        activity.pageIndex = HistoryListActivity.START_INDEX
        // Passes false so no loading dialog appears, because the swipe spinner already shows
        // progress and the activity clears it in onComplete.
        activity.queryPageList(false)
    }

    override fun onItemClick(view: View?, position: Int) {
        AppHelper.startActivity(
            activity,
            HistoryDetailsActivity::class.java,
            Pair(
                "recId",
                (activity.dataAdapter.dataList[position] as MedicalHistoryItemEntity).recId
            )
        )
    }
}

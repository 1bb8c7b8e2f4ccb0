/*
 * Routes list events from FollowUpRecordsActivity. Refresh resets pageIndex to 0 before fetching,
 * load-more fetches without resetting it, and a tap opens FollowUpRecordsDetailsActivity for the
 * tapped record.
 */
package com.caldenex.medical.module.home.followUpRecords

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.AppHelper
import com.caldenex.medical.entity.followUpRecords.FollowUpRecordItemEntity
import com.github.jdsjlzx.interfaces.OnItemClickListener
import com.github.jdsjlzx.interfaces.OnLoadMoreListener

class FollowUpRecordsListener(private val activity: FollowUpRecordsActivity) :   OnItemClickListener ,SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    override fun onLoadMore() {
        activity.getFollowUpRecord(false)
    }

    override fun onItemClick(view: View?, position: Int) {
        // Assumes mDataAdapter is set and that its entries are FollowUpRecordItemEntity; the extra
        // keys match the ones FollowUpRecordsDetailsActivity reads.
        val recId =  (activity.mDataAdapter!!.dataList[position] as FollowUpRecordItemEntity).recId
        AppHelper.startActivity(activity, FollowUpRecordsDetailsActivity::class.java, arrayOf<Pair<String, Any?>>("recId" to recId, "iotUserId" to activity.userId))
    }

    override fun onRefresh() {
        activity.pageIndex = 0
        activity.getFollowUpRecord(false)
    }
}

package com.caldenex.medical.module.home.visitInformation

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.jdsjlzx.interfaces.OnLoadMoreListener

/**
 * 下拉刷新、上滑加载更多监听
 */
class OriginalVisitRefreshListener(
    val activity: OriginalVisitInforDetailsActivity,
): SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener{
    override fun onLoadMore() {
        // Paging continues from lastDate; onRefresh passes an empty string instead, whose answer
        // replaces dataList.
        activity.getDataList(activity.lastDate)
    }

    override fun onRefresh() {
        activity.apply {
            // 清空重新加载
            getDataList("")
        }
    }

}

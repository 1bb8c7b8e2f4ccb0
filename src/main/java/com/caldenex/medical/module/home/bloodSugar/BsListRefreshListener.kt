/*
 * Connects the list fragment's swipe-refresh and load-more gestures to BsListRequest. Refresh
 * resets pageNum to 0 first, while load-more leaves pageNum at whatever value the fragment
 * currently holds.
 */
package com.caldenex.medical.module.home.bloodSugar

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.caldenex.base.base.requestWithRetry

class BsListRefreshListener(private val fragment: BSListFragment) : SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    override fun onLoadMore() {
        fragment.requestWithRetry(BsListRequest(fragment))
    }

    override fun onRefresh() {
        fragment.pageNum = 0
        fragment.requestWithRetry(BsListRequest(fragment))
    }
}

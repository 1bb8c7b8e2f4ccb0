/*
 * Acts as both the pull-to-refresh and the load-more listener for an IndicatorIndexFragment; each
 * event sends a new IndicatorDataRequest through requestWithRetry.
 */
package com.caldenex.medical.module.home.heart

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldenex.base.base.requestWithRetry
import com.github.jdsjlzx.interfaces.OnLoadMoreListener

class FragmentRefreshListener(val fragment: IndicatorIndexFragment) : SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    // Load more: fetch the next page
    override fun onLoadMore() {
        fragment.requestWithRetry(IndicatorDataRequest(fragment))
    }

    override fun onRefresh() {
        // Refresh starts again from page 0, while load more leaves pageIndex as it is.
        fragment.pageIndex = 0
        fragment.requestWithRetry(IndicatorDataRequest(fragment))
    }
}

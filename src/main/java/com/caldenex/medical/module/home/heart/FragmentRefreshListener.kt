package com.caldenex.medical.module.home.heart

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldenex.base.base.requestWithRetry
import v1.e_2

class FragmentRefreshListener(val fragment: IndicatorIndexFragment) : SwipeRefreshLayout.OnRefreshListener, e_2 {

    // Load more: fetch the next page
    override fun b() {
        fragment.requestWithRetry(IndicatorDataRequest(fragment))
    }

    override fun onRefresh() {
        // Pull-to-refresh restarts from the first page. The load-more path keeps the current
        // pageIndex.
        fragment.pageIndex = 0
        fragment.requestWithRetry(IndicatorDataRequest(fragment))
    }
}

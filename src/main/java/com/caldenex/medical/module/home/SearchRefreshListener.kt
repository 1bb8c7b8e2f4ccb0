package com.caldenex.medical.module.home

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import v1.e_2

/**
 * Both callbacks make the same host.loadData(false) call.
 */
class SearchRefreshListener(val host: HomeFragment) : SwipeRefreshLayout.OnRefreshListener,
    e_2 {
    override fun b() {
        host.loadData(false)
    }

    override fun onRefresh() {
        host.loadData(false)
    }
}

package com.caldenex.medical.module.home

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.jdsjlzx.interfaces.OnLoadMoreListener

/**
 * Refresh and load-more run the same search, and neither shows the loading animation.
 */
class SearchRefreshListener(private val host: SearchClientActivity) : OnLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener {
    override fun onLoadMore() {
        (host).searchUser(false)
    }

    override fun onRefresh() {
        (host).searchUser(false)
    }
}

package com.caldenex.medical.module.home

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.jdsjlzx.interfaces.OnLoadMoreListener

/**
 * Refresh and load-more run the same reload, and neither shows the loading animation: the home
 * list (host.loadUserData(false)) or the search (host.searchUser(false)).
 */
class SearchRefreshListener(private val reload: () -> Unit) : OnLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener {

    constructor(host: HomeFragment) : this({ host.loadUserData(false) })

    constructor(host: SearchClientActivity) : this({ host.searchUser(false) })

    override fun onLoadMore() {
        reload()
    }

    override fun onRefresh() {
        reload()
    }
}

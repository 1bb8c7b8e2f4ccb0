/*
 * Pull-to-refresh handler that re-requests the fragment's center info through
 * BaseFragment.requestWithRetry, using MineFragment.centerInfoRequest.
 */
package com.caldenex.medical.module.mine

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldenex.base.base.BaseFragment

class MineRefreshListener(private val context:MineFragment):SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        BaseFragment.requestWithRetry(context, MineFragment.centerInfoRequest(context))
    }
}

/*
 * Routes swipe refresh, load-more and item clicks from BPListFragment's list widgets back to that
 * fragment. It reads and resets the fragment's pageIndex and filterType and opens a detail screen
 * for a tapped record.
 */
package com.caldenex.medical.module.home.bloodPressure

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.AppHelper
import com.github.jdsjlzx.interfaces.OnItemClickListener
import com.github.jdsjlzx.interfaces.OnLoadMoreListener

class BPListListener(private val fragment: BPListFragment) : OnLoadMoreListener, OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    override fun onLoadMore() {
        fragment.getBloodPressureList(fragment.filterType)
    }

    override fun onItemClick(view: View?, position: Int) {
        // position indexes dataList directly; measurePlace 2 opens BPDetailsConsultingActivity,
        // and any other value opens BPDetailsActivity, both passing the record under "data".
        val data = fragment.dataList[position]
        if (data.measurePlace == 2) {
            fragment.activity?.let {
                AppHelper.startActivity(
                    it,
                    BPDetailsConsultingActivity::class.java,
                    arrayOf<Pair<String, Any?>>(Pair("data", fragment.dataList[position]))
                )
            }
        } else {
            fragment.activity?.let {
                AppHelper.startActivity(
                    it,
                    BPDetailsActivity::class.java,
                    arrayOf<Pair<String, Any?>>(Pair("data", fragment.dataList[position]))
                )
            }
        }
    }

    override fun onRefresh() {
        // With pageIndex at 0 the request fetches page 1, which clears the list before refilling
        // it.
        fragment.pageIndex = 0
        fragment.getBloodPressureList(fragment.filterType)
    }

}

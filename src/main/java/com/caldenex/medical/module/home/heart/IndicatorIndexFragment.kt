/*
 * Displays a paged list of indicator results in a LuRecyclerView inside a SwipeRefreshLayout, with
 * loading, empty and retry states from the base fragment. initView reads "iotUserId" and "type"
 * from the arguments and picks the adapter. initData then shows the loading view and sends the
 * first IndicatorDataRequest. Refresh and retry reset pageIndex to 0 before requesting again,
 * while load more keeps the current page index.
 */
package com.caldenex.medical.module.home.heart

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.ui.BaseFragment
import com.github.jdsjlzx.recyclerview.LuRecyclerView
import com.caldenex.base.base.requestWithRetry
import com.caldenex.medical.R
import com.caldenex.medical.module.home.biochemicalIndicator.adapter.BiochemicalIndicatorAdapter
import app.helper.initRecyclerView
import app.helper.setupSwipeRefresh
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter

class IndicatorIndexFragment : BaseFragment() {

    lateinit var mAdapter: LuRecyclerViewAdapter
    /**
     * Zero means the first page; only refresh and retry set it back to zero.
     */
    var pageIndex = 0
    var indicatorType = 0
    val dataList = ArrayList<Any>()
    var iotUserId = ""

    override fun needsStatusView(): Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.fragment_indicator_index
    }

    override fun afterViewCreated() {
        requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefresh)
            .setOnRefreshListener(FragmentRefreshListener(this))
        requireView().findViewById<com.github.jdsjlzx.recyclerview.LuRecyclerView>(R.id.recyclerView)
            .setOnLoadMoreListener(FragmentRefreshListener(this))
    }

    override fun initData() {
        showLoadingView()
        requestWithRetry(IndicatorDataRequest(this))
    }

    override fun initView() {
        arguments?.getString("iotUserId")?.let { iotUserId = it }
        // A missing "type" reads as 0, which falls through to the else branch below.
        arguments?.let { indicatorType = it.getInt("type") }
        val listAdapter: BiochemicalIndicatorAdapter? = when (indicatorType) {
            // Type 1 uses the two-argument constructor, while types 2, 3 and 4 pass 11, 10 and 8.
            1 -> activity?.let { BiochemicalIndicatorAdapter(it, dataList) }
            2 -> activity?.let {
                BiochemicalIndicatorAdapter(
                    it,
                    dataList,
                    11
                )
            }

            3 -> activity?.let {
                BiochemicalIndicatorAdapter(
                    it,
                    dataList,
                    10
                )
            }

            4 -> activity?.let {
                BiochemicalIndicatorAdapter(
                    it,
                    dataList,
                    8
                )
            }

            else -> {
                showEmptyView()
                activity?.let { BiochemicalIndicatorAdapter(it, dataList) }
            }
        }
        // If activity was null, listAdapter is null and is still wrapped here.
        mAdapter = LuRecyclerViewAdapter(listAdapter)
        activity?.let {
            requireView().findViewById<LuRecyclerView>(R.id.recyclerView).initRecyclerView(it, mAdapter)
        }
        requireView().findViewById<LuRecyclerView>(R.id.recyclerView).setLoadMoreEnabled(true)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setupSwipeRefresh()
    }

    override fun onRetry() {
        // Performs the same reset as a pull-to-refresh and also shows the loading view.
        pageIndex = 0
        showLoadingView()
        requestWithRetry(IndicatorDataRequest(this))
    }

}

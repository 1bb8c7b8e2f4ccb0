/*
 * Builds the paged indicator call for IndicatorIndexFragment and applies the result to the
 * fragment's list, adapter and status views. The recycler and swipe views are looked up through
 * requireView when invoke runs, so the request must be built while the fragment has a view.
 * pageIndex is the shared paging state: it is raised before the call, checked on success and
 * rolled back on failure.
 */
package com.caldenex.medical.module.home.heart

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.network.api.MedicationApi
import app.network.security.RetrofitClient
import com.github.jdsjlzx.recyclerview.LuRecyclerView
import com.caldenex.base.net.RetrofitCoroutineDSL
import com.caldenex.medical.R
import com.caldenex.medical.entity.home.QueryIndicatorListEntity
import com.caldenex.medical.entity.home.QueryIndicatorPageListEntity

/**
 * Loads the next page (10 rows) of the fragment's indicator type; page 1 replaces the list.
 */
class IndicatorDataRequest(private val fragment: IndicatorIndexFragment) :
    (RetrofitCoroutineDSL<QueryIndicatorListEntity>) -> Unit {
    override fun invoke(p1: RetrofitCoroutineDSL<QueryIndicatorListEntity>) {
        val recyclerView = fragment.requireView().findViewById<LuRecyclerView>(R.id.recyclerView)
        val swipeRefresh = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        p1.apply {
            setApi(
                RetrofitClient.retrofit.create(MedicationApi::class.java).queryIndicatorPageList(
                    QueryIndicatorPageListEntity(
                        iotUserId = fragment.iotUserId,
                        searchType = fragment.indicatorType.toString(),
                        pageNum = ++fragment.pageIndex,
                        pageSize = 10
                    )
                )
            )
            onSuccess {
                // Because page 1 replaces the list, setting pageIndex to 0 before building the
                // request makes the next load start over.
                if (fragment.pageIndex == 1) fragment.dataList.clear()
                fragment.dataList.addAll(it.list)
                recyclerView.refreshComplete(it.list.size)
                fragment.mAdapter.notifyDataSetChanged()
                recyclerView.setNoMore(!it.hasNextPage)
                if (fragment.dataList.isEmpty()) fragment.showEmptyView() else fragment.hideStatusView()
            }
            // Undoing the increment makes the next attempt ask for the same page: with pageIndex
            // 2, page 3 is requested, and a failure sets it back to 2.
            onFail { _, _ ->
                fragment.pageIndex--
                fragment.showError()
            }
            onComplete {
                swipeRefresh.isRefreshing = false
            }
        }
    }
}

/*
 * Shows a paged list of blood pressure records for the user id passed in the arguments, filtered
 * by one of three tab buttons. initView wraps dataList in the adapters, and setListener sends
 * refresh, load-more and item clicks to BPListListener and tab taps to onTabSelected. mAdapter is
 * lateinit and set in initView, so setListener fails if it runs first. getBloodPressureList asks
 * for page pageIndex + 1 with 10 items; on success it advances pageIndex, replacing the list on
 * page 1 and appending otherwise. Callers set pageIndex to 0 before a call to restart from the
 * first page.
 */
package com.caldenex.medical.module.home.bloodPressure

import android.widget.Button
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter
import com.caldenex.base.base.launchRequest
import com.caldenex.medical.R
import com.caldenex.medical.entity.bloodPressure.BloodPressureListEntity
import com.caldenex.medical.entity.bloodPressure.ListBloodPressureVo
import app.network.api.MedicationApi
import app.network.security.RetrofitClient
import com.caldenex.medical.module.home.biochemicalIndicator.adapter.BiochemicalIndicatorAdapter
import app.helper.initRecyclerView
import app.helper.setupSwipeRefresh
import kotlinx.android.synthetic.main.fragment_blood_pressure_list.*
import app.tasks.ViewUtils
import app.base.ui.BaseFragment

class BPListFragment :
    BaseFragment() {
    /**
     * The last page loaded successfully; 0 means nothing is loaded yet, so the next request asks
     * for page 1.
     */
    var pageIndex = 0
    private lateinit var mAdapter: LuRecyclerViewAdapter
    private lateinit var mDataAdapter: BiochemicalIndicatorAdapter
    /**
     * Shared with mDataAdapter and read by BPListListener on item clicks, so its positions must
     * match the rows on screen.
     */
    val dataList = arrayListOf<ListBloodPressureVo>()

    var userId = ""
    /**
     * Set by onTabSelected to 0, 1 or 2 for btnAll, btnFamily or btnClinic, and sent as the
     * request's type.
     */
    var filterType = 0
    override fun onRetry() {
        pageIndex = 0
        showLoadingView()
        getBloodPressureList(filterType)
    }

    override fun getLayoutId(): Int = R.layout.fragment_blood_pressure_list

    override fun setListener() {
        swipeRefresh.setOnRefreshListener(BPListListener(this))
        recyclerView.setOnLoadMoreListener(BPListListener(this))
        mAdapter.setOnItemClickListener(BPListListener(this))
        ViewUtils.setClickListener(btnAll) { onTabSelected(btnAll, listOf(btnFamily, btnClinic)) }
        ViewUtils.setClickListener(btnFamily) { onTabSelected(btnFamily, listOf(btnAll, btnClinic)) }
        ViewUtils.setClickListener(btnClinic) { onTabSelected(btnClinic, listOf(btnAll, btnFamily)) }
    }

    override fun initData() {
        showLoadingView()
        getBloodPressureList(filterType)
    }

    override fun initView() {
        arguments?.getString("iotUserId")?.let { userId = it }
        activity?.let { mDataAdapter = BiochemicalIndicatorAdapter(it, dataList, 3) }
        mAdapter = LuRecyclerViewAdapter(mDataAdapter)
        activity?.let { recyclerView.initRecyclerView(it, mAdapter) }
        recyclerView.setLoadMoreEnabled(true)
        swipeRefresh.setupSwipeRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    fun getBloodPressureList(type: Int) {
        launchRequest<BloodPressureListEntity> {
            // pageIndex only changes in onSuccess, so a failed request leaves it as it was and the
            // next call asks for the same page; after two pages it is 2 and load-more asks for
            // page 3.
            val page = pageIndex + 1
            api = RetrofitClient.retrofit.create(MedicationApi::class.java).getBloodPressureList(userId, type, page, 10)
            onSuccess {
                pageIndex = page
                // Page 1 clears old rows, so a refresh or tab change replaces the list instead of
                // appending to it.
                if (pageIndex == 1) {
                    dataList.clear()
                }
                dataList.addAll(it.list)
                recyclerView.refreshComplete(it.list.size)
                // With hasNextPage false the list stops offering load-more.
                recyclerView.setNoMore(!it.hasNextPage)
                mAdapter.notifyDataSetChanged()
            }
            onComplete {
                // Clears both the full loading view and the swipe spinner, since a request can be
                // started by either.
                hideLoadingView()
                swipeRefresh.isRefreshing = false
            }
        }
    }


    companion object {
        /**
         * The chosen button is highlighted and the others reset; the button is matched by
         * identity, and one that matches none leaves filterType unchanged before the list reloads
         * from page 1 with the spinner showing.
         */
        fun BPListFragment.onTabSelected(btn: Button, list: List<Button>) {
            btn.setBackgroundColor(resources.getColor(R.color.mainColor))
            btn.setTextColor(resources.getColor(R.color.white))
            list.forEach {
                it.setBackgroundColor(resources.getColor(R.color.white))
                it.setTextColor(resources.getColor(R.color.black))
            }
            when {
                btn === btnAll -> {
                    filterType = 0
                }
                btn === btnFamily -> {
                    filterType = 1
                }
                btn === btnClinic -> {
                    filterType = 2
                }
            }
            pageIndex = 0
            swipeRefresh.isRefreshing = true
            getBloodPressureList(filterType)
        }
    }
}

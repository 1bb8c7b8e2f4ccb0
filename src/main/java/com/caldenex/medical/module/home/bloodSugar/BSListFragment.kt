/*
 * Shows a paged, pull-to-refresh list of records for the user id passed in the fragment arguments.
 * The first load, retry, swipe refresh and load-more all go through requestWithRetry with a
 * BsListRequest built on this fragment, which can read pageNum, userId and dataList from it. A
 * refresh or a retry resets pageNum to 0 before the request is made.
 */
package com.caldenex.medical.module.home.bloodSugar

import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter
import com.caldenex.base.base.requestWithRetry
import com.caldenex.medical.R
import com.caldenex.medical.module.home.biochemicalIndicator.adapter.BiochemicalIndicatorAdapter
import app.helper.initRecyclerView
import app.helper.setupSwipeRefresh
import kotlinx.android.synthetic.main.fragment_blood_suger_list.*
import app.base.ui.BaseFragment

class BSListFragment : BaseFragment() {

    override fun onRetry() {
        pageNum = 0
        showLoading()
        requestWithRetry(BsListRequest(this))
    }

    override fun afterViewCreated() {
        swipeRefresh.setOnRefreshListener(BsListRefreshListener(this))
        clientList.setOnLoadMoreListener(BsListRefreshListener(this))
    }

    override fun getLayoutId() = R.layout.fragment_blood_suger_list

    override fun initData() {
        arguments?.getString("iotUserId")?.let { userId = it }
        requestWithRetry(BsListRequest(this))
    }

    override fun initView() {
        activity?.let {
            // mLRecyclerViewAdapter is assigned only when the fragment is attached to an activity,
            // so code that reads it must run after this point.
            mLRecyclerViewAdapter = LuRecyclerViewAdapter(BiochemicalIndicatorAdapter(it, dataList, 5))
            clientList.initRecyclerView(it, mLRecyclerViewAdapter)
        }
        clientList.setLoadMoreEnabled(true)
        swipeRefresh.setupSwipeRefresh()
    }

    lateinit var mLRecyclerViewAdapter: LuRecyclerViewAdapter

    var pageNum = 0

    var userId = ""

    val dataList = ArrayList<Any>()
}

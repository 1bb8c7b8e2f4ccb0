/*
 * Shows a paged, pull-to-refresh list of uric acid records for the user whose iotUserId arrives in
 * the launching intent. initView builds the adapters and fires the first load, and setListener
 * wires back navigation, swipe refresh and load-more, all of which call getBloodPressureList. That
 * method shares pageIndex with every caller: refresh paths reset it to INITIAL_PAGE before
 * calling, the call pre-increments it, and a failed request rolls it back. Results land in
 * dataList, and the callbacks update the swipe indicator and switch between the empty, content and
 * error states.
 */
package com.caldenex.medical.module.home.uriAcid

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.network.api.MedicationApi
import app.helper.initRecyclerView
import app.helper.setupSwipeRefresh
import app.network.security.RetrofitClient
import com.github.jdsjlzx.recyclerview.LuRecyclerView
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.entity.uricAcid.UricAcidListEntity
import com.caldenex.medical.entity.uricAcid.WechatUricAcidVo
import com.caldenex.medical.module.home.biochemicalIndicator.adapter.BiochemicalIndicatorAdapter
import com.caldenex.medical.widget.TopTitleBarOrImg

class UricAcidDataActivity : BaseActivity() {


    override fun requestFirstPage() {
        pageIndex = INITIAL_PAGE
        showLoading()
        getBloodPressureList()
    }

    companion object {
        private const val INITIAL_PAGE = 0
    }

    /**
     * Views found by id are memoised here; a lookup that finds nothing stores nothing, so it is
     * tried again next time.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    fun getCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    private lateinit var mDataAdapter: BiochemicalIndicatorAdapter
    private lateinit var mAdapter: LuRecyclerViewAdapter
    private var pageIndex = INITIAL_PAGE
    val dataList = ArrayList<WechatUricAcidVo>()

    /**
     * Stays empty when the intent carries no iotUserId, and the request is still sent with that
     * empty value.
     */
    private var iotUserId = ""

    override fun initData() {
    }

    override fun getLayoutId(): Int = R.layout.activity_uric_acid

    override fun initView() {
        iotUserId = intent.getStringExtra("iotUserId") ?: ""
        mDataAdapter = BiochemicalIndicatorAdapter(this, dataList, 7)
        mAdapter = LuRecyclerViewAdapter(mDataAdapter)
        (getCachedView(R.id.recyclerView)!! as LuRecyclerView).initRecyclerView(
            this,
            mAdapter
        )

        (getCachedView(R.id.recyclerView)!! as LuRecyclerView).setLoadMoreEnabled(true)

        val swipeRefresh = getCachedView(R.id.swipeRefresh)!! as SwipeRefreshLayout
        swipeRefresh.setupSwipeRefresh()

        showLoading()
        getBloodPressureList()
    }

    // Loads the next page of uric acid records; page 1 replaces the current list
    private fun getBloodPressureList() {
        // Example: after a refresh pageIndex is 0, so this request asks for page 1 with 10 rows;
        // the next load-more asks for page 2 and appends to the list.
        retrofit<UricAcidListEntity> {
            setApi(
                RetrofitClient.retrofit.create(MedicationApi::class.java)
                    .getUricAcidList(iotUserId, ++pageIndex, 10)

            )
            onSuccess {
                if (pageIndex == 1) {
                    dataList.clear()
                }
                // Each returned entry carries its own group of records, and these are flattened
                // into dataList in order.
                it.list.forEach {
                    for (wechatUricAcidVo in it.wechatUricAcidVo) {
                        dataList.add(wechatUricAcidVo)
                    }
                }
                (getCachedView(R.id.recyclerView)!! as LuRecyclerView).refreshComplete(it.list.size)
                mAdapter.notifyDataSetChanged()
                (getCachedView(R.id.recyclerView)!! as LuRecyclerView).setNoMore(!it.hasNextPage)
            }

            onComplete {
                (getCachedView(R.id.swipeRefresh)!! as SwipeRefreshLayout).isRefreshing = false
                if (mDataAdapter.dataList.isEmpty())
                    showEmptyView()
                else
                    showContentView()
            }

            // Undoing the pre-increment means the next refresh or load-more asks for the same page
            // again.
            onFail { _, _ ->
                pageIndex--
                showErrorView()
            }
        }
    }

    override fun setListener() {
        (getCachedView(R.id.topTitleBar)!! as TopTitleBarOrImg).addBackListener { finish() }
        (getCachedView(R.id.swipeRefresh)!! as SwipeRefreshLayout).setOnRefreshListener {
            pageIndex = INITIAL_PAGE
            getBloodPressureList()
        }
        (getCachedView(R.id.recyclerView)!! as LuRecyclerView).setOnLoadMoreListener {
            getBloodPressureList()
        }

    }
}

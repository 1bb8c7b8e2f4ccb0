/*
 * Shows a paged list of one indicator's records for a user, fetched from MedicationApi ten at a
 * time into dataList and displayed through mAdapter wrapped in LuRecyclerViewAdapter. onResume
 * resets page and fetches page 1, replacing the list, while loadData asks for the page after the
 * last one and appends it. A failed request steps page back so the same page is asked for next
 * time. Tapping a record opens BiochemicalIndicatorEditActivity with that record's data.
 */
package com.caldenex.medical.module.home.biochemicalIndicator

import app.helper.initRecyclerView
import app.helper.setupSwipeRefresh

import app.network.security.RetrofitClient

import app.common.AppHelper
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.entity.user.BiochemicalIndicatorDetailsDataEntity
import com.caldenex.medical.entity.user.IndicatorItem
import com.caldenex.medical.module.home.biochemicalIndicator.adapter.IndicatorDetailsAdapter

import kotlinx.android.synthetic.main.activity_biochemical_indicator_details.*

import app.network.api.MedicationApi

import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter

class BiochemicalIndicatorDetailsActivity : BaseActivity() {

    //适配器
    lateinit var mLRecyclerViewAdapter: LuRecyclerViewAdapter
    /**
     * Filled from intent extras in initData, empty when the extra is missing; only iotUserId is
     * sent to the API.
     */
    private var iotUserId = ""
    private var patientId = ""
    lateinit var mAdapter: IndicatorDetailsAdapter
    var code = ""
    /**
     * Page number of the last request; starts at DEFAULT_PAGE and is reset to 0 by a resume or a
     * refresh, so a load-more asks for the next page.
     */
    var page = DEFAULT_PAGE

    companion object {
        const val DEFAULT_PAGE = 0
    }

    //数据源
    val dataList = arrayListOf<IndicatorItem>()

    override fun getLayoutId(): Int {
        return R.layout.activity_biochemical_indicator_details
    }

    override fun isTitleBarVisible(): Boolean {
        return true
    }

    override fun initData() {
        iotUserId = intent.getStringExtra("iotUserId") ?: ""
        patientId = intent.getStringExtra("patientId") ?: ""
        code = intent.getStringExtra("code") ?: ""
        topTitleBar.setTitle(intent.getStringExtra("title") ?: "")
        // The callback forwards the tapped record's check date, id and list, plus this screen's
        // user, code and title, to the edit screen.
        mAdapter =
            IndicatorDetailsAdapter(this, patientId, dataList, code) { checkDate, indicatorsId, it ->
                AppHelper.startActivity(
                    this,
                    BiochemicalIndicatorEditActivity::class.java,
                    arrayOf(
                        "iotUserId" to iotUserId,
                        "code" to code,
                        "title" to (intent.getStringExtra("title") ?: ""),
                        "checkDate" to checkDate,
                        "indicatorsId" to indicatorsId,
                        "list" to it
                    )
                )
            }
        // clientList shows this wrapper, while data changes are signalled to the inner mAdapter.
        mLRecyclerViewAdapter = LuRecyclerViewAdapter(mAdapter)
        clientList.initRecyclerView(
            this, mLRecyclerViewAdapter
        )
        clientList.setLoadMoreEnabled(true)
        swipeRefresh.setupSwipeRefresh()
    }

    override fun initView() {
        // Pull-to-refresh and load-more each get their own instance of the same listener class.
        swipeRefresh.setOnRefreshListener(BiochemicalIndicatorDetailsRefreshListener(this))
        clientList.setOnLoadMoreListener(BiochemicalIndicatorDetailsRefreshListener(this))
    }

    override fun setListener() {
        topTitleBar.addBackListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reset to 0 so the ++page below requests page 1; every return to this screen, including
        // coming back from the edit screen, reloads from the start.
        page = 0
        retrofit<BiochemicalIndicatorDetailsDataEntity> {
            setApi(
                RetrofitClient.retrofit.create(MedicationApi::class.java)
                    .getIndicatorDetailsList(
                        code,
                        ++page,
                        10,
                        this@BiochemicalIndicatorDetailsActivity.iotUserId
                    )
            )
            onSuccess {
                // Page 1 replaces the list and later pages append, e.g. resume gives page 1
                // (replace), then a load-more gives page 2 (append).
                if (page == 1) {
                    dataList.clear()
                    dataList.addAll(it.list)
                } else {
                    dataList.addAll(it.list)
                }
                mAdapter.notifyDataSetChanged()
                // Once the server reports no next page, load-more stops offering further pages.
                clientList.setNoMore(it.hasNextPage.not())
                // Checked after merging, so the empty view shows only when no records are held at
                // all.
                if (dataList.isNullOrEmpty()) {
                    showEmpty()
                } else {
                    showContent()
                }
            }
            onComplete {
                swipeRefresh.isRefreshing = false
            }
            // Undo the pre-increment so a retry asks for the same page, e.g. page 2 fails, page
            // returns to 1 and the next load asks for 2 again.
            onFail { msg, errorCode ->
                page--
                showToast(msg)
                showError()
            }
        }
    }

    /**
     * Requests page + 1; if called while page is still 0 it fetches page 1 and replaces the list.
     */
    override fun loadData() {
        finishLoadOrEmpty()
        retrofit<BiochemicalIndicatorDetailsDataEntity> {
            setApi(
                RetrofitClient.retrofit.create(MedicationApi::class.java)
                    .getIndicatorDetailsList(
                        code,
                        ++page,
                        10,
                        this@BiochemicalIndicatorDetailsActivity.iotUserId
                    )
            )
            onSuccess {
                if (page == 1) {
                    dataList.clear()
                    dataList.addAll(it.list)
                } else {
                    dataList.addAll(it.list)
                }
                mAdapter.notifyDataSetChanged()
                clientList.setNoMore(it.hasNextPage.not())
                if (dataList.isNullOrEmpty()) {
                    showEmpty()
                } else {
                    showContent()
                }
            }
            onComplete {
                swipeRefresh.isRefreshing = false
            }
            // On a failed load-more page steps back, keeping already loaded pages in dataList.
            onFail { msg, errorCode ->
                page--
                showToast(msg)
                showError()
            }
        }
    }
}

/*
 * Shows a paged list of health reports for the iotUserId passed in the intent, with
 * pull-to-refresh and load-more. A title-bar button opens AddHealthReportActivity, and tapping an
 * item opens HealthReportDetailsActivity with that item's content. All loading goes through
 * getHealthReportPage, which increments pageIndex before each request. Callers therefore reset
 * pageIndex to 0 to restart from page 1, and a failed request rolls it back. setListener uses
 * adapter, so initView must have run first.
 */
package com.caldenex.medical.module.home.report

import android.content.Intent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.helper.initRecyclerView
import app.helper.setupSwipeRefresh
import app.network.security.RetrofitClient
import com.github.jdsjlzx.recyclerview.LuRecyclerView
import app.common.AppHelper
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.entity.user.HealthReportEntity
import com.caldenex.medical.entity.user.HealthReportItemEntity
import com.caldenex.medical.module.home.basicInfo.MedicalListAdapter
import com.caldenex.medical.widget.TopTitleBarOrImg
import app.network.api.MedicationApi
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter

class HealthReportActivity : BaseActivity() {

    lateinit var recyclerViewAdapter: LuRecyclerViewAdapter

    lateinit var adapter: MedicalListAdapter

    /**
     * Number of the last page requested; 0 means none yet, so the next request asks for page 1.
     */
    var pageIndex = FIRST_PAGE_INDEX

    /**
     * List handed to MedicalListAdapter in initView and read by position when an item is tapped.
     */
    val reportItems = ArrayList<HealthReportItemEntity>()

    var iotUserId = ""

    companion object {
        const val FIRST_PAGE_INDEX = 0
    }

    override fun reload() {
        // Restart from page 1, this time with the loading dialog shown.
        pageIndex = 0
        getHealthReportPage(true)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_health_report
    }

    override fun initData() {
        // Falls back to an empty string when the extra is missing; the list request still runs
        // with it.
        iotUserId = intent.getStringExtra("iotUserId") ?: ""
        getHealthReportPage(false)
    }

    override fun initView() {
        adapter = MedicalListAdapter(reportItems, 9)
        recyclerViewAdapter = LuRecyclerViewAdapter(adapter)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setupSwipeRefresh()
        findViewById<LuRecyclerView>(R.id.reportList).initRecyclerView(this, recyclerViewAdapter)
    }

    override fun setListener() = with(findViewById<TopTitleBarOrImg>(R.id.topTitleBar)) {
        addBackListener {
            finish()
        }

        addRightClickListener {
            val intent = Intent(this@HealthReportActivity, AddHealthReportActivity::class.java)
            intent.putExtra("iotUserId", iotUserId)
            // The reload in onActivityResult checks only the result code, which the add screen
            // sets to 17 after a successful save. The activity starts it (inside with(title bar)
            // the bare name would resolve to the view's own hidden startActivityForResult).
            this@HealthReportActivity.startActivityForResult(intent, 17)
        }

        adapter.listener = { _, i ->
            AppHelper.startActivity(
                this@HealthReportActivity,
                HealthReportDetailsActivity::class.java,
                arrayOf(
                    Pair("content", reportItems[i].reportContent)
                )
            )
        }

        // Both gestures use HealthReportRefreshListener; the instances hold no paging state of
        // their own, since it all lives in this activity.
        this@HealthReportActivity.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(HealthReportRefreshListener(this@HealthReportActivity))
        this@HealthReportActivity.findViewById<LuRecyclerView>(R.id.reportList).setOnLoadMoreListener(HealthReportRefreshListener(this@HealthReportActivity))
        Unit
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A report was added: reload the list from the first page.
        if (resultCode == 17) {
            pageIndex = 0
            getHealthReportPage(true)
        }
    }

    /**
     * Example: with pageIndex 0 the request asks for page 1 with size 10 and replaces the list;
     * the next call asks for page 2 and appends. If the response has pageNo 2 and pages 2,
     * setNoMore(true) stops further load-more.
     */
    fun getHealthReportPage(showDialog: Boolean) {
        if (showDialog) {
            showLoadingDialog()
        }
        this.retrofit<HealthReportEntity> {
            // The pre-increment means onSuccess sees pageIndex equal to the page just requested.
            api = RetrofitClient.retrofit.create(MedicationApi::class.java).getHealthReportList(iotUserId, ++pageIndex, 10)
            onSuccess {
                // Page 1 (first load, refresh or reload) replaces the data; any later page is
                // appended.
                if (pageIndex == FIRST_PAGE_INDEX + 1) {
                    adapter.replaceData(it.resultList.toMutableList<Any?>())
                } else {
                    adapter.addData(it.resultList.toMutableList<Any?>())
                }
                findViewById<LuRecyclerView>(R.id.reportList).refreshComplete(it.resultList.size)
                adapter.notifyDataSetChanged()
                findViewById<LuRecyclerView>(R.id.reportList).setNoMore(it.pageNo >= it.pages)
                // The empty view appears only when the adapter holds nothing after this update.
                if (adapter.dataList.size == 0) {
                    showEmpty()
                } else {
                    showContent()
                }
            }
            onComplete {
                if (showDialog) {
                    dismissLoadingDialog()
                }
                // Stop the refresh spinner whether or not the dialog was used.
                findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            }
            onFail { error_msg, errorCode ->
                pageIndex--
                showError()
            }
        }
    }
}

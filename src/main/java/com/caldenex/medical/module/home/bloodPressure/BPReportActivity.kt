/*
 * Pages through one user's blood pressure reports, 10 per request, into a LuRecyclerView.
 * pageIndex is the shared state: each loadReportPage call raises it before the request and lowers
 * it again on failure. Page 1 replaces the list and later pages are appended. Pull-to-refresh,
 * load-more, reloadFirstPage and a result of 17 from AddBPReportActivity all go through
 * loadReportPage, and the first-page paths set pageIndex to 0 beforehand. Tapping a row opens
 * BPReportDetailsActivity with that report's text.
 */
package com.caldenex.medical.module.home.bloodPressure

import android.content.Intent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.network.api.MedicationApi
import com.github.jdsjlzx.recyclerview.LuRecyclerView
import app.common.AppHelper
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.entity.bloodPressure.BloodPressureReportEntity
import com.caldenex.medical.entity.bloodPressure.BloodPressureReportItemEntity
import com.caldenex.medical.module.home.basicInfo.MedicalListAdapter
import com.caldenex.medical.widget.TopTitleBarOrImg
import app.helper.initRecyclerView
import app.helper.setupSwipeRefresh
import app.network.security.RetrofitClient
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter

class BPReportActivity : BaseActivity() {

    /**
     * Holds the last page requested. At 0 nothing has loaded yet, so the next load asks for page
     * 1.
     */
    var pageIndex = 0

    private val reportList = ArrayList<BloodPressureReportItemEntity>()

    private lateinit var mDataAdapter: MedicalListAdapter
    private lateinit var mLRecyclerViewAdapter: LuRecyclerViewAdapter

    /**
     * Stays empty when the intent has no iotUserId extra. It is sent as is to the list request and
     * to the add screen.
     */
    private var iotUserId = ""

    /**
     * Reloads from page 1 and shows the loading dialog.
     */
    override fun reloadFirstPage() {
        pageIndex = 0
        loadReportPage(true)
    }

    override fun getLayoutId() = R.layout.activity_blood_pressure_report

    /**
     * Starts the list over: the next load asks for page 1.
     */
    private fun loadUserInfo() {
        pageIndex = 0
    }

    override fun initData() {
        intent.getStringExtra("iotUserId")?.let {
            iotUserId = it
        }

        loadUserInfo()

        // The first load runs without the loading dialog.
        loadReportPage(false)
    }

    override fun initView() {
        // setListener reads mDataAdapter, so this must run first or the lateinit access throws.
        mDataAdapter = MedicalListAdapter(reportList, 1)
        mLRecyclerViewAdapter = LuRecyclerViewAdapter(mDataAdapter)

        // 下拉刷新
        val swipeRefresh = findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        swipeRefresh.setupSwipeRefresh()

        // RecyclerView
        val mLRecyclerView = findViewById<LuRecyclerView>(R.id.mLRecyclerView)
        // 初始化RecyclerView
        mLRecyclerView.initRecyclerView(this, mLRecyclerViewAdapter)
    }

    override fun setListener() {
        val titleBarOrImg = findViewById<TopTitleBarOrImg>(R.id.topTitleBar)
        titleBarOrImg.addBackListener { finish() }

        titleBarOrImg.addRightClickListener {
            startActivityForResult(Intent(this,AddBPReportActivity::class.java).apply {
                putExtra("iotUserId",iotUserId)
            },17)
        }

        // position indexes dataList directly, and the cast expects every item to be a
        // BloodPressureReportItemEntity.
        mDataAdapter.listener = { _, position ->
            AppHelper.startActivity(
                this,
                BPReportDetailsActivity::class.java,
                "content" to (mDataAdapter.dataList[position] as BloodPressureReportItemEntity).reportContent
            )
        }

        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(BPReportListener(this))
        findViewById<LuRecyclerView>(R.id.mLRecyclerView).setOnLoadMoreListener(BPReportListener(this))

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 17 is returned after a report was added: reload from the first page
        if (resultCode == 17) {
            pageIndex = 0
            loadReportPage(true)
        }
    }

    /**
     * showDialog decides both whether the loading dialog opens here and whether onComplete closes
     * it.
     */
    fun loadReportPage(showDialog: Boolean) {
        if (showDialog) {
            showLoadingDialog()
        }

        retrofit<BloodPressureReportEntity> {
            // The page number advances before the call and steps back if it fails. Pages hold 10
            // items.
            api = RetrofitClient.retrofit.create(MedicationApi::class.java).getBloodPressureReportList(iotUserId, ++pageIndex, 10)

            onSuccess {
                // After the pre-increment, page 1 means a fresh start, so old rows are dropped
                // rather than appended.
                if (pageIndex == 1) {
                    mDataAdapter.replaceData(it.resultList.toMutableList())
                } else {
                    mDataAdapter.addData(it.resultList.toMutableList())
                }

                findViewById<LuRecyclerView>(R.id.mLRecyclerView).refreshComplete(it.resultList.size)
                mDataAdapter.notifyDataSetChanged()
                // Load-more stops once the server's pageNo reaches pages. For example, with pages
                // = 3, loading page 3 sets noMore.
                findViewById<LuRecyclerView>(R.id.mLRecyclerView).setNoMore(it.pageNo >= it.pages)

                // The empty view depends on the whole adapter list, not just this page, so an
                // empty later page keeps the earlier rows visible.
                if (mDataAdapter.dataList.size == 0) {
                    showEmptyView()
                } else {
                    hideEmptyView()
                }
            }

            onComplete {
                if (showDialog) {
                    hideLoadingDialog()
                }

                // This clears the pull-to-refresh spinner whichever path started the load.
                findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            }

            // Stepping back makes a retry ask for the same page. For example, if page 3 fails,
            // pageIndex returns to 2 and the next load requests 3 again.
            onFail { _, _ ->
                pageIndex--
                showLoadError()
            }
        }
    }
}

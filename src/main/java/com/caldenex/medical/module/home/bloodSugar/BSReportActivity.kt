/*
 * Shows a paged list of blood-sugar reports for the user id passed as "iotUserId", ten per
 * request. pageIndex holds the last page requested. getGlucoseReportPage increments it before each
 * call, replaces the list for page 1, appends later pages and steps it back on failure.
 * Pull-to-refresh, load-more and a return from the add screen all use this loader. Tapping a row
 * opens its report text in the details screen.
 */
package com.caldenex.medical.module.home.bloodSugar

import android.content.Intent
import app.network.api.MedicationApi
import app.common.AppHelper
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.entity.bloodSugar.BloodSugarReportEntity
import com.caldenex.medical.entity.bloodSugar.BloodSugarReportItemEntity
import com.caldenex.medical.module.home.basicInfo.MedicalListAdapter
import app.helper.initRecyclerView
import app.helper.setupSwipeRefresh
import kotlinx.android.synthetic.main.activity_blood_sugar_report.*
import app.network.security.RetrofitClient
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter

class BSReportActivity : BaseActivity() {
    lateinit var mLRecyclerViewAdapter: LuRecyclerViewAdapter
    lateinit var mDataAdapter: MedicalListAdapter
    /**
     * The last page fetched; FIRST_PAGE (0) means none yet, so the next request asks for page 1.
     */
    var pageIndex = FIRST_PAGE
    private val reportItems = ArrayList<BloodSugarReportItemEntity>()
    var iotUserId = ""

    override fun getLayoutId(): Int = R.layout.activity_blood_sugar_report

    /**
     * Starts the list over: the next load asks for page 1.
     */
    private fun resetPageState() {
        pageIndex = FIRST_PAGE
    }

    override fun initData() {
        intent.getStringExtra("iotUserId")?.let {
            iotUserId = it
        }
        resetPageState()
        // The success callback uses mDataAdapter, so initView must have set it before a response
        // is handled.
        getGlucoseReportPage(false)
    }

    override fun initView() {
        mDataAdapter = MedicalListAdapter(reportItems, 3)
        mLRecyclerViewAdapter = LuRecyclerViewAdapter(mDataAdapter)
        swipeRefresh.setupSwipeRefresh()
        mLRecyclerView.initRecyclerView(this, mLRecyclerViewAdapter)
    }

    override fun setListener() {
        topTitleBar.addBackListener { finish() }

        topTitleBar.addRightClickListener {
            Intent(this, AddBSReportActivity::class.java).apply {
                putExtra("iotUserId", iotUserId)
                startActivityForResult(this, 17)
            }
        }

        // The row is cast to BloodSugarReportItemEntity, and its reportContent goes to the details
        // screen as the "content" extra.
        mDataAdapter.listener = { _, position ->
            val content =
                (mDataAdapter.dataList[position] as BloodSugarReportItemEntity).reportContent
            AppHelper.startActivity(
                this,
                BSReportDetailsActivity::class.java,
                arrayOf<Pair<String, Any?>>("content" to content)
            )
        }

        swipeRefresh.setOnRefreshListener(BsReportRefreshListener(this))
        mLRecyclerView.setOnLoadMoreListener(BsReportRefreshListener(this))
    }

    override fun refreshData() {
        pageIndex = FIRST_PAGE
        getGlucoseReportPage(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            // A result code of 17 from the add screen reloads the list from page 1 and shows the
            // dialog.
            17 -> {
                pageIndex = FIRST_PAGE
                getGlucoseReportPage(true)
            }
        }
    }

    fun getGlucoseReportPage(showDialog: Boolean) {
        if (showDialog) {
            showLoading()
        }
        retrofit<BloodSugarReportEntity> {
            api =
                RetrofitClient.retrofit.create(MedicationApi::class.java)
                    .getBloodSugarReport(
                        iotUserId,
                        ++pageIndex, 10
                    )
            onSuccess {
                // The first page replaces the list, later pages are appended
                if (pageIndex == FIRST_PAGE + 1) {
                    mDataAdapter.replaceData(it.resultList.toMutableList())
                } else {
                    mDataAdapter.addData(it.resultList.toMutableList())
                }
                // Gives the list the number of rows in this page.
                mLRecyclerView.refreshComplete(it.resultList.size)
                mDataAdapter.notifyDataSetChanged()
                // Turns off load-more once the server's page number reaches its page count, e.g.
                // pageNo 3 of pages 3.
                mLRecyclerView.setNoMore(it.pageNo >= it.pages)
                if (mDataAdapter.dataList.size == 0) {
                    showEmptyView()
                } else {
                    hideEmptyView()
                }
            }
            // Stepping pageIndex back makes the next load ask for the same page again; a failed
            // page 3 leaves it at 2.
            onFail { _, _ ->
                //列表请求失败
                pageIndex--
                mLRecyclerView.refreshComplete(0)
                this@BSReportActivity.showLoadError()
            }
            // The dialog is hidden only if this call showed it, and the swipe spinner is cleared
            // either way.
            onComplete {
                if (showDialog) {
                    hideLoading()
                }
                swipeRefresh.isRefreshing = false
            }
        }
    }

    companion object {
        const val FIRST_PAGE = 0
    }
}

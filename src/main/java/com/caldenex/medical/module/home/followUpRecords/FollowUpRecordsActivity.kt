/*
 * Shows a paged list of follow-up records for one user id taken from the launching intent, with
 * pages fetched through a retrofit call and fed into a MedicalListAdapter wrapped by a
 * LuRecyclerViewAdapter. The shared pageIndex drives paging: each request pre-increments it, page
 * 1 replaces the list, later pages append, and a failed request steps it back. loadFirstPage and
 * onResume reset it to 0 before fetching. Swipe refresh, load-more and item clicks are each handed
 * to their own FollowUpRecordsListener built around this activity. createBinding builds the view
 * binding by hand and throws with the resource name of the first missing view.
 */
package com.caldenex.medical.module.home.followUpRecords

import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.network.api.MedicationApi
import com.github.jdsjlzx.recyclerview.LuRecyclerView
import com.caldenex.base.base.BaseVBActivity
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.entity.followUpRecords.FollowUpRecordEntity
import com.caldenex.medical.module.home.basicInfo.MedicalListAdapter
import com.caldenex.medical.widget.TopTitleBarOrImg
import app.databinding.FollowUpRecordsBinding
import app.helper.initRecyclerView
import app.helper.setupSwipeRefresh
import app.network.security.RetrofitClient
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter
import util.ViewFinder

/**
 * 复诊记录
 */
class FollowUpRecordsActivity : BaseVBActivity<FollowUpRecordsBinding>() {

    /**
     * Setting 0 makes the pre-increment in getFollowUpRecord request page 1, so the list is
     * replaced rather than appended, and the loading dialog is shown.
     */
    override fun loadFirstPage() {
        pageIndex = 0
        getFollowUpRecord(true)
    }

    private val dataList = ArrayList<FollowUpRecordEntity>()
    private lateinit var mAdapter: LuRecyclerViewAdapter
    lateinit var mDataAdapter: MedicalListAdapter
    var pageIndex = 0
    var userId = ""
    override fun initData() {
        // Without this extra userId stays empty, and onResume then skips its reload.
        intent.getStringExtra("iotUserId")?.let {
            userId = it
        }
        loadData()
    }

    override fun initView() {
        mDataAdapter = MedicalListAdapter(dataList, 6)
        // The data adapter is wrapped, so list changes are announced through
        // mAdapter.notifyDataSetChanged.
        mAdapter = LuRecyclerViewAdapter(mDataAdapter)
        recyclerView.initRecyclerView(applicationContext, mAdapter)
        recyclerView.setLoadMoreEnabled(true)
        binding.swipeRefresh.setupSwipeRefresh()

    }

    override fun setListener() {
        binding.topTitleBar.addBackListener { finish() }
        binding.topTitleBar.addRightClickListener {
            // The add screen gets the same user id. Returning here runs onResume, which reloads
            // from page 1.
            startActivityForResult(
                Intent(this, AddFollowUpRecordsActivity::class.java)
                    .putExtra("iotUserId", userId),
                0x00000011
            )
        }
        mAdapter.setOnItemClickListener(
            FollowUpRecordsListener(this)
        )
        binding.swipeRefresh.setOnRefreshListener(
            FollowUpRecordsListener(this)
        )
        recyclerView.setOnLoadMoreListener(
            FollowUpRecordsListener(this)
        )
    }

    fun getFollowUpRecord(dialog: Boolean) {

        if (dialog) {
            showLoading()
        }

        retrofit<FollowUpRecordEntity> {
            api = RetrofitClient.retrofit.create(MedicationApi::class.java)
                .getFollowUpRecords(userId, ++pageIndex, PAGE_SIZE_DEFAULT)
            onSuccess {
                if (pageIndex == 1) {
                    mDataAdapter.replaceData(it.list.toMutableList<Any?>())
                } else {
                    mDataAdapter.addData(it.list.toMutableList<Any?>())
                }
                // refreshComplete gets the row count of this page only. setNoMore stops further
                // load-more once the server reports no next page.
                recyclerView.refreshComplete(it.list.size)
                mAdapter.notifyDataSetChanged()
                recyclerView.setNoMore(!it.hasNextPage)
                // The whole adapter list is checked, so an empty later page does not show the
                // empty view while earlier rows remain.
                if (mDataAdapter.dataList.size == 0) {
                    showEmpty()
                } else {
                    hideEmpty()
                }
            }
            // The dialog is hidden only if this call showed it. The swipe spinner is cleared
            // either way.
            onComplete {
                if (dialog) {
                    hideLoading()
                }
                binding.swipeRefresh.isRefreshing = false
            }

            onFail { _, _ ->
                pageIndex--
                showError()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This reloads page 1 quietly on each return to the foreground, once a user id is known.
        if (userId.isNotBlank()) {
            pageIndex = 0
            getFollowUpRecord(false)
        }
    }

    companion object {
        private const val PAGE_SIZE_DEFAULT = 10
    }


    override fun createBinding(inflater: LayoutInflater): FollowUpRecordsBinding {
        val view = inflater.inflate(R.layout.activity_follow_up_records, null, false)
        // Look up each required view; the id of the first missing one is reported
        var id = R.id.content_id
        // content_id is only checked for presence and is not passed into the binding.
        if (ViewFinder.findChildViewById(id, view) as LinearLayout? != null) {
            id = R.id.mLRecyclerView
            val mLRecyclerView = ViewFinder.findChildViewById(id, view) as LuRecyclerView?
            if (mLRecyclerView != null) {
                id = R.id.swipeRefresh
                val swipeRefresh = ViewFinder.findChildViewById(id, view) as SwipeRefreshLayout?
                if (swipeRefresh != null) {
                    id = R.id.topTitleBar
                    val topTitleBar = ViewFinder.findChildViewById(id, view) as TopTitleBarOrImg?
                    if (topTitleBar != null) {
                        // The binding is built only when all four lookups succeed. The inflated
                        // root is cast to ConstraintLayout.
                        return FollowUpRecordsBinding(
                            view as ConstraintLayout,
                            mLRecyclerView,
                            swipeRefresh,
                            topTitleBar
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    private val recyclerView: LuRecyclerView
        get() = binding.mLRecyclerView
}

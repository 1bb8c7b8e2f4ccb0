/*
 * Shows a paged list of end events for the user named by the iotUserId extra. Every load goes
 * through loadEndEventList, which shares pageIndex with the refresh, load-more and result paths.
 * Resetting pageIndex to START_PAGE before a call makes the next response replace the list, while
 * leaving it makes the response append. Tapping a row opens the details screen with that row's
 * endEventId, and the title bar's right button opens the add screen.
 */
package com.caldenex.medical.module.home.endevent

import android.content.Intent
import app.network.api.MedicationApi
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.entity.user.EndEventEntity
import com.caldenex.medical.entity.user.EndEventListEntity
import com.caldenex.medical.module.home.basicInfo.MedicalListAdapter
import app.helper.initRecyclerView
import app.helper.setupSwipeRefresh
import kotlinx.android.synthetic.main.activity_end_event.*
import app.network.security.RetrofitClient
import org.jetbrains.anko.startActivity
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter

/**
 * 结束事件列表
 */
class EndEventActivity : BaseActivity() {
    companion object {
        const val START_PAGE = 0
    }

    lateinit var mLRecyclerViewAdapter: LuRecyclerViewAdapter
    lateinit var mAdapter: MedicalListAdapter
    /**
     * Holds the last page number requested; the request pre-increments it, so START_PAGE 0 means
     * page 1 is fetched next.
     */
    private var pageIndex = START_PAGE
    private val endEventList = arrayListOf<EndEventEntity>()
    /**
     * Stays empty if the intent has no iotUserId extra, and is still sent with every request and
     * passed to the add screen.
     */
    private var iotUserId = ""
    override fun reloadData() {
        pageIndex = START_PAGE
        loadEndEventList(true)
    }

    override fun getLayoutId(): Int = R.layout.activity_end_event

    override fun initData() {

        intent.getStringExtra("iotUserId")?.let {
            iotUserId = it
        }

        loadEndEventList(false)
    }

    override fun initView() {
        mAdapter = MedicalListAdapter(
            endEventList,
            5
        )
        mLRecyclerViewAdapter = LuRecyclerViewAdapter(mAdapter)
        swipeRefresh.setupSwipeRefresh()
        reportList.initRecyclerView(this, mLRecyclerViewAdapter)
    }

    override fun setListeners() {
        topTitleBar.addBackListener {
            finish()
        }

        topTitleBar.addRightClickListener {
            Intent(this, AddEndEventActivity::class.java).apply {
                this.putExtra("iotUserId", iotUserId)
                startActivityForResult(this, 17)
            }
        }


        // position indexes endEventList directly, so rows must keep that list's order.
        mAdapter.listener = { itemView, position ->
            val endEventId = endEventList[position].endEventId
            startActivity<EndEventDetailsActivity>("recId" to endEventId)
        }

        // The pull resets to the first page without the mask, since the swipe indicator already
        // shows progress.
        swipeRefresh.setOnRefreshListener {
            pageIndex = START_PAGE
            loadEndEventList(false)
        }
        // Load-more keeps pageIndex, so the page after the last successful one is fetched.
        reportList.setOnLoadMoreListener {
            loadEndEventList(false)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads from page 1 with the mask when the returned result code is 17; the request code
        // is not checked.
        if (resultCode == 17) {
            pageIndex = START_PAGE
            loadEndEventList(true)
        }
    }

    fun loadEndEventList(isLoadMask: Boolean) {

        if (isLoadMask) {
            showLoading()
        }
        retrofit<EndEventListEntity> {
            // The page sent is the incremented pageIndex, with 10 items per page; after a reset 0
            // becomes 1.
            api = RetrofitClient.retrofit.create(MedicationApi::class.java)
                .getEndEventList(iotUserId,++pageIndex, 10)
            onSuccess {
                // Page 1 replaces the adapter's data and later pages append; after pages 1 and 2
                // it holds up to 20 rows.
                if (pageIndex == START_PAGE + 1) {
                    mAdapter.replaceData(it.list.toMutableList<Any?>())
                } else {
                    mAdapter.addData(it.list.toMutableList<Any?>())
                }
                reportList.refreshComplete(it.list.size)
                mAdapter.notifyDataSetChanged()
                reportList.setNoMore(!it.hasNextPage)
                // Empty or content is chosen from all rows the adapter holds, not just this page.
                if (mAdapter.dataList.size == 0) {
                    showEmpty()
                } else {
                    showContent()
                }

            }
            onComplete {
                if (isLoadMask) {
                    hideLoading()
                }
                swipeRefresh.isRefreshing = false

            }
            // Undoes the pre-increment so a retry asks for the same page; a failed page 3 leaves
            // pageIndex at 2.
            onFail { error, errCode ->
                pageIndex--
                showError()

            }
        }
    }
}

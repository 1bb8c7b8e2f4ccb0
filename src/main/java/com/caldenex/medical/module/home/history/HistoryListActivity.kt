/*
 * Shows a patient's treatment history as a paged list, ten rows per request, for the iotUserId
 * passed in the intent. queryPageList increments pageIndex before each request. Resetting
 * pageIndex to START_INDEX and then querying therefore fetches page 1 and replaces the list, and
 * later calls append the next page. Pull-to-refresh, load-more and row taps go through
 * HistoryListCallbacks, which resets pageIndex and calls queryPageList. A failed request rolls
 * pageIndex back, so the same page is asked for again.
 */
package com.caldenex.medical.module.home.history

import android.content.Intent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.network.api.MedicationApi
import com.github.jdsjlzx.recyclerview.LuRecyclerView
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.entity.user.MedicalHistoryEntity
import com.caldenex.medical.module.home.basicInfo.MedicalListAdapter
import com.caldenex.medical.widget.TopTitleBarOrImg
import app.helper.initRecyclerView
import app.helper.setupSwipeRefresh
import app.network.security.RetrofitClient
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter

class HistoryListActivity : BaseActivity() {
    companion object {
        /**
         * pageIndex holds the last page requested, and 0 means none yet, so the first request asks
         * for page 1.
         */
        const val START_INDEX = 0
    }
    private lateinit var adapter: LuRecyclerViewAdapter
    lateinit var dataAdapter: MedicalListAdapter
    private val dataList = arrayListOf<Any>()
    var pageIndex = START_INDEX
    /**
     * Caches findViewById results by id so the repeated lookups in callbacks skip the view tree
     * search.
     */
    private val viewCache = mutableMapOf<Int, View>()
    private var iotUserId: String = ""

    override fun hasTitleBar(): Boolean = true
    override fun getLayoutId(): Int = R.layout.activity_history_list
    override fun initView() {
        dataAdapter = MedicalListAdapter(dataList, 7)
        adapter = LuRecyclerViewAdapter(dataAdapter)
        (getView(R.id.mLRecyclerView) as LuRecyclerView).apply {
            initRecyclerView(applicationContext, this@HistoryListActivity.adapter)
            setLoadMoreEnabled(true)
        }

        (getView(R.id.swipeRefresh) as SwipeRefreshLayout).setupSwipeRefresh()
    }

     override fun initData() {
        intent.getStringExtra("iotUserId").let { iotUserId = it ?: "" }
        showLoadingView()
        queryPageList(false)
    }

    /**
     * 数据刷新
     */
    override fun refreshData() {
        pageIndex = START_INDEX
        queryPageList(true)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When a child screen returns result code 17, the list reloads from page 1 with the
        // loading dialog shown.
        if (resultCode == 17) {
            pageIndex = START_INDEX
            queryPageList(true)
        }
    }

    override fun setListener() {
        (getView(R.id.topTitleBar) as TopTitleBarOrImg).addBackListener {
            finish()
        }
        adapter.setOnItemClickListener(HistoryListCallbacks(this))

        (getView(R.id.swipeRefresh) as SwipeRefreshLayout).setOnRefreshListener(HistoryListCallbacks(this))
        (getView(R.id.mLRecyclerView) as LuRecyclerView).setOnLoadMoreListener(HistoryListCallbacks(this))
    }

    /**
     * 服务器获取患者历史治疗列表
     */
    fun queryPageList(showDialog: Boolean) {
          if(showDialog){
              showLoadingDialog()
          }
          retrofit<MedicalHistoryEntity> {
              // The pre-increment runs before the call: after a reset, 0 becomes 1 and page 1 is
              // requested with a page size of 10.
              setApi(RetrofitClient.retrofit.create(MedicationApi::class.java).getMedicalHistoryPage(iotUserId, ++pageIndex, 10))
              onSuccess {
                  // Page 1 replaces the data so a refresh drops old rows, and any later page is
                  // appended.
                  if(pageIndex == START_INDEX+1){
                      dataAdapter.replaceData(it.list.toMutableList<Any?>())
                  }else{
                      dataAdapter.addData(it.list.toMutableList<Any?>())
                  }
                  (getView(R.id.mLRecyclerView)as LuRecyclerView).refreshComplete(it.list.size)
                  // With refreshComplete just before it, this ends the load-more state; setNoMore
                  // below then turns load-more off once hasNextPage is false.
                  adapter.notifyDataSetChanged()
                  (getView(R.id.mLRecyclerView) as LuRecyclerView).setNoMore(!it.hasNextPage)
                  // The empty view shows only when no rows exist after this page, for example when
                  // page 1 returns zero rows.
                  if(dataAdapter.dataList.size == 0){
                      showEmptyView()
                  }else{
                      showContentView()
                  }
              }
              onComplete {
                  if(showDialog){
                      dismissLoadingDialog()
                  }
                  (getView(R.id.swipeRefresh)as SwipeRefreshLayout).isRefreshing = false
              }
              // Decrementing undoes the increment made for this request, so the next load asks for
              // the same page again.
              onFail { msg, code ->
                  pageIndex--
                  showErrorView()
              }
          }
    }

    /**
     * Returns the cached view, or looks it up and caches it; an id that is not found yields null
     * and is not cached.
     */
    private fun getView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }
}

/*
 * Shows a paged list of physical examination records for the user whose iotUserId arrives in the
 * intent, with swipe-to-refresh and load-more. initView builds the adapter chain, and setListener
 * hands refresh, load-more and item clicks to PhysicalListListener. initData then requests the
 * first page. getPhysicalData flattens each returned entry's examinations into items, which
 * PhysicalAdapter reads, and pageIndex tracks the last page asked for.
 */
package com.caldenex.medical.module.home.physical

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.network.security.RetrofitClient
import com.github.jdsjlzx.recyclerview.LuRecyclerView
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.entity.physical.PhysicalListEntity
import com.caldenex.medical.widget.TopTitleBarOrImg
import java.text.SimpleDateFormat
import java.util.TimeZone
import app.network.api.MedicationApi
import app.helper.initRecyclerView
import app.helper.setupSwipeRefresh

class PhysicalDataActivity:BaseActivity() {
    companion object{
        const val DEFAULT_PAGE_INDEX=0
    }

    private lateinit var adapter: LuRecyclerViewAdapter
    private lateinit var dataAdapter:PhysicalAdapter
    private var pageIndex = DEFAULT_PAGE_INDEX
    /**
     * Shared with PhysicalAdapter; cleared when page 1 arrives and appended to for later pages.
     */
    val items = ArrayList<Any>()
    private var iotUserId = ""

    override fun setListener() {
        findViewById<TopTitleBarOrImg>(R.id.topTitleBarOrImg).addBackListener { finish() }
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(PhysicalListListener(this));
        findViewById<LuRecyclerView>(R.id.recyclerView).setOnLoadMoreListener(PhysicalListListener(this))
        // adapter is lateinit and set in initView, so initView must run before this or the access
        // throws.
        adapter.setOnItemClickListener(PhysicalListListener(this))
    }

    override fun initView() {
        dataAdapter = PhysicalAdapter(this, items).apply {
            visibilitySetter = PhysicalAdapterSetVisibility
            fallbackVisibilitySetter = PhysicalAdapterSetGone
        }
        adapter = LuRecyclerViewAdapter(dataAdapter)

        findViewById<LuRecyclerView>(R.id.recyclerView)
            .initRecyclerView(this, adapter)
        findViewById<LuRecyclerView>(R.id.recyclerView).setLoadMoreEnabled(true)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setupSwipeRefresh()
    }

    override fun initData() {
        intent.getStringExtra("iotUserId")?.let { iotUserId = it }
        resetPaging()
        getPhysicalData()
    }

    override fun getLayoutId(): Int = R.layout.activity_physical_data

    fun resetPaging() {
        pageIndex = DEFAULT_PAGE_INDEX
    }

    override fun hasTitleBar(): Boolean  = true

    // Loads again starting from the first page
    override fun reload() {
        pageIndex = DEFAULT_PAGE_INDEX
        getPhysicalData()
    }

    fun getPhysicalData() = retrofit<PhysicalListEntity> {
        val healthApi = RetrofitClient.retrofit.create(MedicationApi::class.java)
        // Pre-increment means pageIndex holds the last page requested: from 0 this asks for page 1
        // with 10 rows, next time page 2.
        setApi(healthApi.getPhysicalList(iotUserId,++pageIndex,10))
        onSuccess {

            // A result for page 1 replaces the list instead of appending, so refresh and reload do
            // not duplicate rows.
            if(pageIndex<=1){
                items.clear()
            }
            it.list.forEach { x ->
                x.healthExaminationVO.forEach { y ->
                    val checkDate = x.checkDate
                    val sdf = SimpleDateFormat("yyyy年MM月dd日")
                    sdf.timeZone = TimeZone.getTimeZone("GMT+8")
                    // The parent entry's date text, read as a date in GMT+8, is turned into epoch
                    // milliseconds and copied onto each examination under it.
                    y.checkDate = sdf.parse(checkDate).time
                    items.add(y.format())
                }
            }


            // Passes the count of outer entries, not of flattened examination rows.
            findViewById<LuRecyclerView>(R.id.recyclerView).refreshComplete(it.list.size)
            adapter.notifyDataSetChanged()
            // Load-more stops once the server reports no next page.
            findViewById<LuRecyclerView>(R.id.recyclerView).setNoMore(!it.hasNextPage)
        }
        onComplete {
            findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            if (dataAdapter.dataList.isEmpty()) showEmptyView() else showContentView()
        }
        onFail {_,_->
            pageIndex--
            showErrorView()
        }
    }

}

/*
 * Shows a user's blood lipid records as a paged list with pull-to-refresh and load-more.
 * pageNumber is shared with BloodFatRefreshListener. Each fetch raises it before the request, so a
 * counter at 0 asks for page 1, and a page-1 response replaces the list rather than adding to it.
 * A failed fetch lowers it again, so the next attempt asks for the same page.
 */
package com.caldenex.medical.module.home.boolFat

import app.network.api.MedicationApi
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.entity.bloodLipidNew.BloodLipidListEntity
import com.caldenex.medical.module.home.biochemicalIndicator.adapter.BiochemicalIndicatorAdapter
import app.helper.initRecyclerView
import app.helper.setupSwipeRefresh
import kotlinx.android.synthetic.main.activity_bloodfatctivity.*
import app.network.security.RetrofitClient

class BloodFatDataActivity : BaseActivity() {

    companion object {
        /**
         * This is the value before the increment; the first page actually requested is 1.
         */
        const val FIRST_PAGE_INDEX = 0
    }

    /**
     * Internal so BloodFatRefreshListener can reset it before a refresh.
     */
    internal var pageNumber = FIRST_PAGE_INDEX
    private val dataList = ArrayList<Any>()
    private lateinit var mDataAdapter: BiochemicalIndicatorAdapter
    private var userId = ""

    private lateinit var mAdapter: LuRecyclerViewAdapter//设置列表的适配器

    /**
     * Resets the counter so the retry reloads from page 1.
     */
    override fun onRetry() {
        pageNumber = FIRST_PAGE_INDEX
        showLoading()
        getBloodPressureList()
    }

    override fun getLayoutId() = R.layout.activity_bloodfatctivity

    override fun initView() {
        intent.getStringExtra("iotUserId")?.let {
            userId = it
        }

        //数据赋值
        mDataAdapter = BiochemicalIndicatorAdapter(this, dataList, 6)
        mAdapter = LuRecyclerViewAdapter(mDataAdapter)
        //适配器赋值
        recyclerView.initRecyclerView(this, mAdapter)
        recyclerView.setLoadMoreEnabled(true)
        swipeRefresh.setupSwipeRefresh()
        showLoading()
        getBloodPressureList()
    }

    internal fun getBloodPressureList() {
        retrofit<BloodLipidListEntity> {
            setApi(RetrofitClient.retrofit.create(MedicationApi::class.java)
                .getBloodLipidList(userId,++pageNumber, 10))

            onSuccess {
                if (pageNumber==1){
                    dataList.clear()

                }
                dataList.addAll(it.list)
                recyclerView.refreshComplete(it.list.size)
                mAdapter.notifyDataSetChanged()
                // Once the server reports no next page, load-more stops firing.
                recyclerView.setNoMore(!it.hasNextPage)

            }

            onComplete {
                swipeRefresh.isRefreshing = false
                // The empty state is chosen from the adapter's own list after every fetch, whether
                // it succeeded or failed.
                if (mDataAdapter.dataList.isEmpty()){
                    showEmpty()
                }else{
                    showContent()
                }
            }
            // The decrement undoes the increment, so a retried load-more asks for the same page
            // again.
            onFail{ msg, _ ->
                pageNumber--
                showError()
            }
        }
    }

    override fun setListener() {

        topTitleBar.addBackListener { finish() }
        swipeRefresh.setOnRefreshListener(BloodFatRefreshListener(this))
        recyclerView.setOnLoadMoreListener(BloodFatRefreshListener(this))

    }

    override fun initData() {

    }
}

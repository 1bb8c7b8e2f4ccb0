/*
 * Shows a user's medication records in two paged lists. Both lists use the same
 * MedicationApi.getType call: the top list passes 0 and 12 as the last two arguments, and the
 * bottom list passes 1 and 4. Each list has its own page counter, which a load increments before
 * the request is sent. Page 1 replaces that list's data, later pages are appended, and a failed
 * load steps the counter back. Swipe refresh, the two load-more hooks, returns from the add and
 * details screens, and an EventBus event all lead to these loads. Registration with EventBus
 * happens in initView and is undone in onDestroy.
 */
package com.caldenex.medical.module.home.basicInfo

import android.content.Intent
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.entity.Event
import com.caldenex.medical.entity.medication.MedicationRecordsEntity
import com.caldenex.medical.entity.medication.MedicationRecordsItemEntity
import app.helper.initRecyclerView
import app.helper.setupSwipeRefresh
import kotlinx.android.synthetic.main.activity_medication.*
import app.network.security.RetrofitClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.network.api.MedicationApi
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter

class MedicationActivity : BaseActivity() {

    /**
     * Read from the launching intent, or an empty string if that extra is absent; it is sent with
     * every request and passed on to the add screen.
     */
    private var iotUserId = ""
    /**
     * Last page asked for by the top list; 0 means nothing has been loaded, so the next load asks
     * for page 1 and replaces the data.
     */
    var pageIndex = DEFAULT_FLAG
    /**
     * The same counter for the bottom list.
     */
    var stopPageIndex = DEFAULT_FLAG
    private val topData = arrayListOf<MedicationRecordsItemEntity>()
    private val bottomData = arrayListOf<MedicationRecordsItemEntity>()
    /**
     * Wraps the top MedicationAdapter; it is notified after each top-list load.
     */
    private lateinit var mAdapter: LuRecyclerViewAdapter
    private lateinit var mBottomAdapter: LuRecyclerViewAdapter
    private lateinit var mDataAdapter: MedicationAdapter
    private lateinit var mBottomDataAdapter: MedicationAdapter

    companion object {
        private const val DEFAULT_FLAG = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_medication
    }

    /**
     * Both counters start at 0, so both lists fetch page 1 here without a dialog.
     */
    override fun initData() {
        iotUserId = intent.getStringExtra("iotUserId").orEmpty()
        showLoadingPage()
        loadTopRecords(false)
        loadBottomRecords(false)
    }

    /**
     * Each list wraps a MedicationAdapter in a LuRecyclerViewAdapter; the second argument is 0 for
     * the top list and 1 for the bottom list.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        swipeRefresh.setupSwipeRefresh()
        mDataAdapter = MedicationAdapter(topData, 0)
        mAdapter = LuRecyclerViewAdapter(mDataAdapter)
        mTopRecyclerView.initRecyclerView(applicationContext, mAdapter)
        mTopRecyclerView.setLoadMoreEnabled(true)

        mBottomDataAdapter = MedicationAdapter(bottomData, 1)
        mBottomAdapter = LuRecyclerViewAdapter(mBottomDataAdapter)
        mBottomRecyclerView.initRecyclerView(applicationContext, mBottomAdapter)
        mBottomRecyclerView.setLoadMoreEnabled(true)
    }

    override fun setListener() {
        topTitleBar.addBackListener { finish() }
        topTitleBar.addRightClickListener {
            val intent = Intent(this, AddMedicationActivity::class.java)
            intent.putExtra("iotUserId", iotUserId)
            startActivityForResult(intent, 17)
        }
        // The cast expects every entry in dataList to be a MedicationRecordsItemEntity; recId and
        // stopFlag go to the details screen.
        mDataAdapter.onItemClick = {
            val intent = Intent(this, MedicationDetailsActivity::class.java)
            intent.putExtra(
                "recId",
                (mDataAdapter.dataList[it] as MedicationRecordsItemEntity).recId
            )
            intent.putExtra(
                "stopFlag",
                (mDataAdapter.dataList[it] as MedicationRecordsItemEntity).stopFlag
            )
            startActivityForResult(intent, 34)
        }
        mBottomDataAdapter.onItemClick = {
            val intent = Intent(this, MedicationDetailsActivity::class.java)
            intent.putExtra(
                "recId",
                (mBottomDataAdapter.dataList[it] as MedicationRecordsItemEntity).recId
            )
            intent.putExtra(
                "stopFlag",
                (mBottomDataAdapter.dataList[it] as MedicationRecordsItemEntity).stopFlag
            )
            startActivityForResult(intent, 34)
        }
        // The second argument tells the three hooks apart: 0 for swipe refresh, 1 for top-list
        // load-more, 2 for bottom-list load-more.
        swipeRefresh.setOnRefreshListener(MedicationRefreshListener(this, 0))
        mTopRecyclerView.setOnLoadMoreListener(MedicationRefreshListener(this, 1))
        mBottomRecyclerView.setOnLoadMoreListener(MedicationRefreshListener(this, 2))
    }

    /**
     * Resets both counters and reloads both lists; only the top load shows a dialog.
     */
    override fun initParams() {
        pageIndex = DEFAULT_FLAG
        stopPageIndex = DEFAULT_FLAG
        loadTopRecords(true)
        loadBottomRecords(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 17：添加用药页返回，34：用药详情页返回，均重新加载两个列表
        if (resultCode == 17 || resultCode == 34) {
            pageIndex = DEFAULT_FLAG
            stopPageIndex = DEFAULT_FLAG
            loadTopRecords(true)
            loadBottomRecords(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in initView.
        EventBus.getDefault().unregister(this)
    }

    /**
     * With pageIndex at 0, the increment requests page 1 and replaces the data; the next call
     * requests page 2 and appends. If page 2 fails, the counter drops back to 1, so a retry asks
     * for page 2 again.
     */
    fun loadTopRecords(showDialog: Boolean) {
        if (showDialog) showLoadingDialog()
        retrofit<MedicationRecordsEntity> {
            // The increment runs when the request is built, so while the request is in flight
            // pageIndex already holds the page being fetched.
            api = RetrofitClient.retrofit.create(MedicationApi::class.java).getType(iotUserId, ++pageIndex, 0, 12)
            onSuccess {
                if (pageIndex == 1) {
                    mDataAdapter.replaceData(it.list.toMutableList<Any?>())
                } else {
                    mDataAdapter.addData(it.list.toMutableList<Any?>())
                }
                // Receives the number of items in this page only. Load-more stops once the
                // response has no next page.
                mTopRecyclerView.refreshComplete(it.list.size)
                mAdapter.notifyDataSetChanged()
                mTopRecyclerView.setNoMore(it.hasNextPage.not())
                showContentPage()
            }
            // Dismisses the dialog only if this call showed it. Both lists' loads clear the
            // refresh spinner, so whichever finishes first stops it.
            onComplete {
                if (showDialog) dismissLoadingDialog()
                swipeRefresh.isRefreshing = false
            }
            onFail { _, _ ->
                pageIndex--
                showErrorPage()
            }
        }
    }

    /**
     * Same flow as loadTopRecords, using stopPageIndex, the bottom adapter and the bottom
     * RecyclerView.
     */
    fun loadBottomRecords(showDialog: Boolean) {
        if (showDialog) showLoadingDialog()
        retrofit<MedicationRecordsEntity> {
            api = RetrofitClient.retrofit.create(MedicationApi::class.java).getType(iotUserId, ++stopPageIndex, 1, 4)
            onSuccess {
                if (stopPageIndex == 1) {
                    mBottomDataAdapter.replaceData(it.list.toMutableList<Any?>())
                } else {
                    mBottomDataAdapter.addData(it.list.toMutableList<Any?>())
                }
                mBottomRecyclerView.refreshComplete(it.list.size)
                mBottomAdapter.notifyDataSetChanged()
                mBottomRecyclerView.setNoMore(it.hasNextPage.not())
                // Either list's success shows the content page, and either list's failure shows
                // the error page, so the page shown is whichever list finished last.
                showContentPage()
            }
            onComplete {
                if (showDialog) dismissLoadingDialog()
                swipeRefresh.isRefreshing = false
            }
            onFail { _, _ ->
                stopPageIndex--
                showErrorPage()
            }
        }
    }

    // 事件码19时重新加载两个列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(event: Event){
        // Resets both counters and reloads both lists; only the top load shows a dialog.
        if (event.code == Event.CODE_UPDATE_MEDICATION){
            pageIndex = DEFAULT_FLAG
            stopPageIndex = DEFAULT_FLAG
            loadTopRecords(true)
            loadBottomRecords(false)
        }
    }
}

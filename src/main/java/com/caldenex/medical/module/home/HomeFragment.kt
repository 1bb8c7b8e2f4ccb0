package com.caldenex.medical.module.home

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import base.BaseFragment
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter
import com.gyf.immersionbar.ImmersionBar
import com.caldenex.base.base.requestWithRetry
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.entity.Event
import com.caldenex.medical.widget.SidebarHelper
import helper.initRecyclerView
import helper.setupSwipeRefresh
import kotlinx.android.synthetic.main.fragment_home.*
import app.view.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity

class HomeFragment : BaseFragment() {

    private val dataList = arrayListOf<Any>()

    lateinit var mAdapter: ClientListAdapter

    lateinit var mLRecyclerViewAdapter: LuRecyclerViewAdapter

    private val sidebarHelper = SidebarHelper()

    override fun onRetry() {
        // A detached fragment has no context, so a retry is silently dropped.
        val ctx = context ?: return
        val cm =
            ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        //检查网络连接
        val info = cm.activeNetworkInfo
        // With no active network the info is null and maps to -1; every real connection type is 0
        // or above.
        val netType = info?.type ?: -1
        if (netType >= 0) {
            refreshData()
            loadUserData(false)
        }
    }

    override fun setListener() {
        topTitleBar.addBackListener {

        }
        swipeRefresh.setOnRefreshListener { loadUserData(false) }
        clientList.setOnLoadMoreListener { loadUserData(false) }

        mAdapter.onItemClickListener = { client ->
            startActivity<HerbActivity>("brandId" to client.id)
        }

        mAdapter.onHistoryClickListener = {
            startActivity<SupplyOrderActivity>("client" to it.id)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun initView() {

        // Registered here but only unregistered in onDestroy, not onDestroyView.
        EventBus.getDefault().register(this)


        // The top padding equals the status bar height, so the title bar is not drawn under the
        // status bar.
        topTitleBar.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        topTitleBar.rightTextView.setBackgroundResource(R.drawable.top_title_bar_right_text_bg)
        topTitleBar.addRightClickListener {
            startForResult(SearchClientActivity::class.java, 0)
        }

        mAdapter = ClientListAdapter(dataList)
        mLRecyclerViewAdapter = LuRecyclerViewAdapter(mAdapter)
        clientList.initRecyclerView(requireActivity(), mLRecyclerViewAdapter)
        swipeRefresh.setupSwipeRefresh()
        // Load-more is off, so the load-more listener set in setListener does not fire.
        clientList.setLoadMoreEnabled(false)

        //侧边索引栏联动列表与悬浮标题
        sidebarHelper.recyclerView = clientList
        sidebarHelper.adapter = mAdapter
        sidebarHelper.floatingHeader = floatingHeader
        // The recycler, adapter and header must be set before touches reach the helper.
        sideBarContact.setOnTouchEventListener(sidebarHelper)

        requestWithRetry(this) {
            core.getFlagRequest()
        }

    }

    override fun initData() {

    }

    private fun loadUserData(showLoading: Boolean) {
        //显示加载动画
        if (showLoading) (activity as BaseActivity?)?.showLoading()

        requestWithRetry(this) {
            allClient.requestUserList(showLoading)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so any returning activity with result 17 reloads.
        if (resultCode == 17) {
            loadUserData(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()

        //加载用户数据
        loadUserData(false)

    }

    /**
     * Main thread, because reloading touches views. Codes other than 18 and 20 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun update(homeEventBus: Event) {

        if (homeEventBus.code == 18) {
            loadUserData(true)
        }

        if (homeEventBus.code == 20) {
            loadUserData(true)
        }
    }
}

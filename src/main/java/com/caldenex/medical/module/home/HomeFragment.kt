/*
 * Shows the doctor's patients as a lettered list, and opens a patient's details or history from
 * it. loadUserData fetches every patient with retry, gives each an index letter taken from its
 * user name, hands the result to ClientListAdapter and stops the swipe refresh. Reloads come from
 * onResume, pull-to-refresh, a network retry, result code 17 and two EventBus codes. setListener
 * assigns callbacks on the lateinit mAdapter, so it relies on initView having built the adapter
 * first.
 */
package com.caldenex.medical.module.home

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import app.base.ui.BaseFragment
import app.network.api.PatientApi
import app.network.security.RetrofitClient
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter
import com.gyf.immersionbar.ImmersionBar
import com.caldenex.base.base.requestWithRetry
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.entity.Event
import com.caldenex.medical.entity.response.UserBasicInfo
import com.caldenex.medical.module.home.history.HistoryDetailsActivity
import com.caldenex.medical.module.home.userInfo.UserInfoActivity
import com.caldenex.medical.widget.SidebarHelper
import core.common.app.api.HomeApi
import app.helper.initRecyclerView
import app.helper.setupSwipeRefresh
import kotlinx.android.synthetic.main.fragment_home.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity
import util.firstLetter

class HomeFragment : BaseFragment() {

    /**
     * Backing list passed to ClientListAdapter at construction; both click handlers look up
     * patients in it by adapter position.
     */
    private val dataList = arrayListOf<UserBasicInfo>()

    lateinit var mAdapter: ClientListAdapter

    lateinit var mLRecyclerViewAdapter: LuRecyclerViewAdapter

    private val sidebarHelper = SidebarHelper()

    override fun onRetry() {
        val ctx = context ?: return
        val cm =
            ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        //检查网络连接
        val info = cm.activeNetworkInfo
        // With no active network, activeNetworkInfo is null and netType becomes -1, so nothing
        // reloads; any known type, such as 0 or 1, refreshes the activity and reloads silently.
        val netType = info?.type ?: -1
        if (netType >= 0) {
            baseActivity.refreshData()
            loadUserData(false)
        }
    }

    override fun setListener() {
        topTitleBar.addBackListener {

        }
        swipeRefresh.setOnRefreshListener(SearchRefreshListener(this))
        clientList.setOnLoadMoreListener(SearchRefreshListener(this))

        // The callback receives a position, and the chosen patient's fields go to UserInfoActivity
        // as string-keyed extras.
        mAdapter.onItemClickListener = { client ->
            val info = dataList[client]
            startActivity<UserInfoActivity>(
                "userName" to info.userName, "userMobile" to info.userMobile,
                "bloodServe" to info.serveLabel, "iotUserId" to info.userId, "wxPhoto" to info.wxPhoto,
                "patientId" to info.patientId, "hospitalNumber" to info.hospitalNumber
            )
        }

        mAdapter.onHistoryClickListener = {
            startActivity<HistoryDetailsActivity>("recId" to dataList[it].userId)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun initView() {

        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)


        // Pads the title bar by the status bar height so its content sits below the immersive
        // status bar.
        topTitleBar.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        topTitleBar.rightTextView.setBackgroundResource(R.drawable.top_title_bar_right_text_bg)
        topTitleBar.addRightClickListener {
            // Request code 0; onActivityResult reacts to the result code only.
            startActivityForResult(Intent(requireContext(), SearchClientActivity::class.java), 0)
        }

        mAdapter = ClientListAdapter(dataList)
        mLRecyclerViewAdapter = LuRecyclerViewAdapter(mAdapter)
        clientList.initRecyclerView(requireActivity(), mLRecyclerViewAdapter)
        swipeRefresh.setupSwipeRefresh()
        // Load-more is off because each load fetches the full list in one request.
        clientList.setLoadMoreEnabled(false)

        //侧边索引栏联动列表与悬浮标题
        sidebarHelper.recyclerView = clientList
        sidebarHelper.adapter = mAdapter
        sidebarHelper.floatingHeader = floatingHeader
        // The helper needs the list, adapter and header set before touch events from the index bar
        // reach it.
        sideBarContact.setOnTouchEventListener(sidebarHelper)

        requestWithRetry<Int>(this) {
            setApi(RetrofitClient.retrofit.create(HomeApi::class.java).getFlag())
        }

    }

    override fun initData() {

    }

    fun loadUserData(showLoading: Boolean) {
        //显示加载动画
        if (showLoading) (activity as BaseActivity?)?.showLoading()

        // An empty name matches every patient of the doctor.
        requestWithRetry<List<UserBasicInfo>>(this) {
            setApi(RetrofitClient.retrofit.create(PatientApi::class.java).searchPatientInfoOnlyName(""))
            onSuccess {
                // Sets each entry's index letter from its userName before the adapter receives the
                // data.
                it.forEach { info -> info.letter = info.userName.firstLetter() }
                mAdapter.replaceData(it.toMutableList<Any?>())
                // Passing the item count lets the list leave its refresh state for this many
                // items.
                clientList.refreshComplete(it.size)
                mLRecyclerViewAdapter.notifyDataSetChanged()
            }
            onComplete {
                // Dismisses the loading dialog only when this call showed it, and stops the swipe
                // spinner either way.
                if (showLoading) (activity as BaseActivity?)?.dismissLoading()
                swipeRefresh.isRefreshing = false
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code 17 triggers a reload with the loading dialog; requestCode is not
        // checked, so this is not tied to the search screen.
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
     * Main thread, because reloading touches views. Codes other than CODE_UPDATE_HOME and CODE_ADD_NEW_PATIENTS are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun update(homeEventBus: Event) {

        // Both codes trigger the same reload with the dialog; each event carries one code, so at
        // most one load starts per event.
        if (homeEventBus.code == Event.CODE_UPDATE_HOME) {
            loadUserData(true)
        }

        if (homeEventBus.code == Event.CODE_ADD_NEW_PATIENTS) {
            loadUserData(true)
        }
    }
}

/*
 * Searches patients by name and shows the matches in a list with a sidebar letter index. An IME
 * action stores the typed key and calls searchUser with the loading dialog. Pull-to-refresh and
 * onResume repeat the stored search without the dialog. Each response gets a first letter set on
 * every entry and then replaces the adapter's data. Tapping a row opens the user's profile unless
 * the account is frozen. Tapping "more" opens the history detail.
 */
package com.caldenex.medical.module.home

import android.view.View
import action.ActionListenerHolder
import app.network.api.PatientApi
import app.common.AppHelper
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.entity.response.UserBasicInfo
import com.caldenex.medical.module.home.history.HistoryDetailsActivity
import com.caldenex.medical.module.home.userInfo.UserInfoActivity
import com.caldenex.medical.widget.SidebarHelper
import editor.EditorActionListener
import app.helper.initRecyclerView
import app.helper.setupSwipeRefresh
import kotlinx.android.synthetic.main.activity_search_client.*
import app.network.security.RetrofitClient
import util.firstLetter

class SearchClientActivity : BaseActivity() {
    private lateinit var mLRecyclerViewAdapter: LuRecyclerViewAdapter
    private lateinit var mAdapter: ClientListAdapter
    private val sidebarHelper = SidebarHelper()
    private val dataList = ArrayList<UserBasicInfo>()
    private var searchKey = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_search_client
    }

    override fun showsTitleBar(): Boolean {
        return true
    }

    override fun initView() {
        mAdapter = ClientListAdapter(dataList)
        mLRecyclerViewAdapter = LuRecyclerViewAdapter(mAdapter)
        clientList.initRecyclerView(this, mLRecyclerViewAdapter)
        swipeRefresh.setupSwipeRefresh()
        // Paging is off, so each search response fills the whole list at once.
        clientList.setLoadMoreEnabled(false)
        // The helper needs the list, the adapter and the floating header assigned before the
        // sidebar forwards touch events to it.
        sidebarHelper.recyclerView = clientList
        sidebarHelper.adapter = mAdapter
        sidebarHelper.floatingHeader = floatingHeader
        sideBarContact.setOnTouchEventListener(sidebarHelper)
    }

    override fun setListener() {
        topTitleBar.addBackListener { goBack() }

        val actionListenerHolder = ActionListenerHolder()
        actionListenerHolder.onAction = {
            searchKey = it
            searchUser(true)
        }
        edInput.setOnEditorActionListener(EditorActionListener(edInput, actionListenerHolder))
        swipeRefresh.setOnRefreshListener(SearchRefreshListener(this))
        clientList.setOnLoadMoreListener(SearchRefreshListener(this))
        mAdapter.onItemClickListener = onItemClickListener@{
            // A frozen user only gets a toast, and no screen is opened.
            if (dataList[it].freeze) {
                showToast("该用户已冻结")
                return@onItemClickListener
            }
            AppHelper.startActivity(
                this,
                UserInfoActivity::class.java,
                Pair("userName", dataList[it].userName),
                Pair("userMobile", dataList[it].userMobile),
                Pair("bloodServe", dataList[it].serveLabel),
                Pair("iotUserId", dataList[it].userId),
                Pair("wxPhoto", dataList[it].wxPhoto),
                Pair("patientId", dataList[it].patientId),
                Pair("hospitalNumber", dataList[it].hospitalNumber)
            )
        }
        // The history screen receives the user's userId under the key recId.
        mAdapter.onHistoryClickListener = {
            AppHelper.startActivity(
                this,
                HistoryDetailsActivity::class.java,
                Pair("recId", dataList[it].userId)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // This repeats the last search quietly when the screen comes back, for example after a
        // profile or history screen closes. It does nothing before the first search, so no
        // empty-key toast appears on launch.
        if (!searchKey.isNullOrBlank()) {
            //不为空则上次搜索
            searchUser(false)
        }
    }

    fun searchUser(showDialog: Boolean) {
        // A blank or whitespace-only key stops here. The refresh spinner is cleared because a pull
        // gesture may have started it.
        if (searchKey.trim().isEmpty()) {
            showToast("请输入您要查询的内容")
            swipeRefresh.isRefreshing = false
            return
        }
        if (showDialog) showLoading()
        retrofit<List<UserBasicInfo>> {
            setApi(RetrofitClient.retrofit.create(PatientApi::class.java).searchPatientInfoOnlyName(searchKey))
            onSuccess {
                var result: ArrayList<UserBasicInfo> = ArrayList()
                // Each entry's letter comes from the first letter of userName, which feeds the
                // sidebar index.
                result.addAll(it.onEach { info ->
                    info.letter = info.userName.firstLetter()
                }.toMutableList())
                mAdapter.replaceData(result as MutableList<Any?>)
                // The list is told how many rows arrived so it can end its refresh state.
                clientList.refreshComplete(result.size)
                mLRecyclerViewAdapter.notifyDataSetChanged()
                // With no results the content stays in the layout but is hidden. A later non-empty
                // search shows it again.
                if (mAdapter.dataList.size == 0) {
                    showToast(resources.getString(R.string.str_main_search_empty))
                    content_id.visibility = View.INVISIBLE
                } else {
                    content_id.visibility = View.VISIBLE
                }
            }
            // This clears the spinner at the end of every request and dismisses the dialog only if
            // this call showed it.
            onComplete {
                if (showDialog) dismissLoading()
                swipeRefresh.isRefreshing = false
            }
        }
    }

    override fun initData() {
    }
}

/*
 * Builds the personal-center screen. It fetches the doctor's profile through a reusable request
 * builder, fills the profile views and syncs the nickname and avatar to the chat account. It also
 * shows an export row only when a server flag allows it; tapping it takes an email address and
 * requests an export with a blocking loading dialog. A connectivity receiver is registered in
 * initView and unregistered in onDestroy. When it reports a usable network, retryLoadCenterInfo
 * either loads the profile or keeps polling once a second through the handler and retryRunnable,
 * with retryCount shared between them.
 */
package com.caldenex.medical.module.mine

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.network.api.PatientApi
import api.SmsApiService

import app.base.ui.BaseFragment

import chat.ChatHelper

import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMUserInfo
import com.makeramen.roundedimageview.RoundedImageView
import app.common.AppHelper
import com.caldenex.base.base.retrofit
import com.caldenex.base.net.RetrofitCoroutineDSL
import com.caldenex.medical.R
import com.caldenex.medical.dialog.ReceiveEmailDialog
import com.caldenex.medical.entity.centerInfo.CenterInfoEntity

import app.common.AppGlobals

import app.helper.setupSwipeRefresh

import app.network.security.RetrofitClient

import app.tasks.ViewUtils

/*
 * 我的页面
 */


class MineFragment : BaseFragment() {

    /**
     * Shared with retryRunnable, which gets this fragment. It is reset to 0 here only once it has
     * passed 10 while still offline.
     */
    var retryCount = 0
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * retryRunnable runs on that thread.
     */
    private val handler = Handler()
    /**
     * Counts the retry up, then retries while the fragment is still attached.
     */
    private val retryRunnable = MineActionRunnable(1, this)
    /**
     * Assigned in initView and read in onDestroy, so onDestroy relies on initView having run
     * first.
     */
    private lateinit var networkChangedReceiver: NetworkChangedReceiver
    /**
     * Reacts only to the connectivity broadcast registered in initView.
     */
    inner class NetworkChangedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            // A missing active network gives null, which is not equal to true, so nothing is
            // retried until a network reports as available.
            if (networkInfo?.isAvailable == true) {
                retryLoadCenterInfo(context)
            }
        }
    }


    /**
     * The fragment does not use the base class status view for this screen.
     */
    override fun needsStatusView(): Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    /**
     * Each MineClickListener gets this fragment and an integer code that picks its action per
     * view. Pull-to-refresh is handed to MineRefreshListener.
     */
    override fun setListener() {
        // Opens the address in an external viewer, but only while an activity is attached.
        ViewUtils.setClickListener(view!!.findViewById<TextView>(R.id.tvICP)){
            activity?.let {
                it.startActivity(Intent().apply {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse("https://beian.miit.gov.cn/#/Integrated/index")
                })
            }
        }
        view!!.findViewById<TextView>(R.id.tvCopy).setOnClickListener(MineClickListener(this, 1))
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(MineRefreshListener(this))
        view!!.findViewById<ConstraintLayout>(R.id.clChangePwd).setOnClickListener(MineClickListener(this, 2))
        view!!.findViewById<ConstraintLayout>(R.id.clVersionInfo).setOnClickListener(MineClickListener(this, 3))
        view!!.findViewById<ConstraintLayout>(R.id.clSetting).setOnClickListener(MineClickListener(this, 4))
        view!!.findViewById<Button>(R.id.btnOutLogin).setOnClickListener(MineClickListener(this, 0))
    }

    override fun initData() {
        getCenterInfo()
    }

    /**
     * Each call builds a fresh request from the centerInfo getter through the companion accessor.
     */
    private fun getCenterInfo() {
        retrofit(dsl = centerInfoRequest(this))
    }

    /**
     * 获取个人信息的请求，下拉刷新（MineRefreshListener）也用它
     */
    private val centerInfo: RetrofitCoroutineDSL<CenterInfoEntity>.() -> Unit
        get() = {
            api = RetrofitClient.retrofit.create(SmsApiService::class.java).getCenterInfo()
            onSuccess { data: CenterInfoEntity ->
                view!!.findViewById<TextView>(R.id.tvUserName).text =
                    String.format(resources.getString(R.string.str_userinfo_name_or), data.medcName)
                view!!.findViewById<TextView>(R.id.tvUserNumber).text =
                    String.format(resources.getString(R.string.str_userinfo_doctor_or), data.medcNo)
                view!!.findViewById<TextView>(R.id.tvUserPhone).text =
                    String.format(resources.getString(R.string.str_userinfo_phone_or), data.medcMobile)
                val appContext = AppGlobals.app
                // If the package lookup throws, the trace is printed and the version text is
                // formatted with a blank value.
                val versionName = try {
                    appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    ""
                }
                view!!.findViewById<TextView>(R.id.tvVersion).text =
                    String.format(resources.getString(R.string.str_userinfo_version_num), versionName)
                view!!.findViewById<TextView>(R.id.tvInvitationCode).text =data.medcInviteCode

                // The avatar loads only while attached. A null avatar is passed as an empty path
                // so the user_icon placeholder is used.
                activity?.let {
                    ViewUtils.loadImage(
                        view!!.findViewById<RoundedImageView>(R.id.imgAvatar),it,data.avatar ?: "", R.drawable.user_icon
                    )
                }

                // 同步聊天账号的昵称和头像
                val chatHelper = ChatHelper.getInstance()
                val medcName = data.medcName
                val avatar = data.avatar
                // The local chat model always gets the name and avatar. The server profile below
                // gets only the nickname, and only when it is non-empty. Its callback ignores both
                // outcomes.
                chatHelper.model.setCurrentUserNick(medcName)
                chatHelper.model.setCurrentUserAvatar(avatar)
                val userInfo = EMUserInfo()
                userInfo.userId = EMClient.getInstance().currentUser
                if (!TextUtils.isEmpty(medcName)) {
                    userInfo.nickName = medcName
                    EMClient.getInstance().userInfoManager().updateOwnInfo(userInfo, object : EMValueCallBack<String> {
                        override fun onSuccess(value: String?) {
                        }

                        override fun onError(error: Int, errorMsg: String?) {
                        }
                    })
                }
            }
            onFail { msg, code -> }
            onComplete {
                // Stops the refresh spinner started by pull-to-refresh or setupSwipeRefresh.
                view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            }
        }

    override fun initView() {

        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setupSwipeRefresh()
        // 注册网络监听广播
        networkChangedReceiver = NetworkChangedReceiver()
        // Listens for connectivity changes so that retryLoadCenterInfo can run when the network
        // returns.
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        context?.registerReceiver(networkChangedReceiver, intentFilter)
        // Pads the title by the status bar height so it sits below the bar.
        view!!.findViewById<TextView>(R.id.tvTitle).setPadding(0,ImmersionBar.getStatusBarHeight(this),0,0)

        // The email dialog calls back with the address. The loading dialog is created once, then
        // reused on later exports. It is shown before the request and dismissed on both success
        // and failure.
        ViewUtils.setClickListener(view!!.findViewById<ConstraintLayout>(R.id.clExport)) {
                context?.let {
                    ReceiveEmailDialog(it) { email ->
                        if (loadingDialog == null) {
                            // It cannot be cancelled, so the user cannot dismiss it while the
                            // export request is in flight.
                            loadingDialog = Dialog(requireContext(), com.caldenex.base.R.style.base_loading_dialog)
                                .apply {
                                    setCancelable(false)
                                    setContentView(com.caldenex.base.R.layout.base_dialog_loading)
                                }
                        }
                        loadingDialog?.show()

                        retrofit<Boolean> {
                            api = RetrofitClient.retrofit.create(PatientApi::class.java).setExportEmail(email)
                            onSuccess {
                                showToast("执行成功！请在3~5分钟后查收邮件")
                                if (loadingDialog != null && loadingDialog!!.isShowing) {
                                    loadingDialog?.dismiss()
                                }
                            }
                            onFail { msg, code ->
                                showToast("执行失败")
                                if (loadingDialog != null && loadingDialog!!.isShowing) {
                                    loadingDialog?.dismiss()
                                }
                            }
                        }
                    }.show()
                }
        }
        // The export row is visible only when the flag equals 1, and any other value hides it. On
        // failure the server message is toasted and visibility stays as laid out.
        retrofit<Int> {
            api = RetrofitClient.retrofit.create(PatientApi::class.java).getExportFlag()
            onSuccess { data: Int ->
                view!!.findViewById<ConstraintLayout>(R.id.clExport).visibility = if (data==1){View.VISIBLE}else{View.GONE }

            }
            onFail { msg, code ->
                showToast(msg)
            }
        }
    }

    //获取个人信息
    fun retryLoadCenterInfo(context: Context) {
        // While offline, it schedules retryRunnable one second later as long as retryCount is at
        // most 10. At 11 the count resets to 0 and nothing is posted, so polling stops until the
        // next connectivity broadcast.
        if (!AppHelper.isNetworkConnected(context)) {
            if (retryCount <= 10) { // 最多 10 次
                handler.postDelayed(retryRunnable, 1000L) // 每秒尝试一次
            } else {
                // 超过次数，重置计数
                retryCount = 0
            }
        } else {
            // 网络可用，加载数据
            getCenterInfo()
        }
    }
    /**
     * Unregisters the receiver through the same context property used to register it.
     */
    override fun onDestroy() {
        super.onDestroy()
        context?.unregisterReceiver(networkChangedReceiver) // 注销广播接收器
    }

    companion object {
        /**
         * Lets code outside the class get the private request builder. Each call returns a new
         * lambda bound to the given fragment.
         */
        fun centerInfoRequest(fragment: MineFragment) = fragment.centerInfo
    }


}

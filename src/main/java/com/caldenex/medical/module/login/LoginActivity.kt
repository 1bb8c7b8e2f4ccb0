/*
 * Shows the login screen and sends a stored-token user straight to MainActivity, skipping the rest
 * of the screen. On a fresh start it runs a version check and shows the protocol dialog until it
 * is accepted. The screen's clicks go to LoginViewModel, which validates and sends the login
 * request. The activity observes bizList to offer an organisation choice when the server returns
 * no token. VersionManager is started in initView and stopped in onDestroy. A shared, centred
 * Toast in AppGlobals drives the double-back-to-exit rule.
 */
package com.caldenex.medical.module.login

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import app.common.AppHelper
import com.caldenex.base.base.BaseViewModel
import com.caldenex.base.base.MVVMActivity
import com.caldenex.medical.MainActivity
import com.caldenex.medical.R
import com.caldenex.medical.dialog.ConfirmDialog
import com.caldenex.medical.dialog.OrganizationSelectorDialog
import com.caldenex.medical.version.VersionManager
import app.common.AppActivityManager
import app.common.AppGlobals
import app.databinding.BaseLoginFieldsBinding
import app.media.Logger
import util.ViewFinder
import app.tasks.ViewUtils

class LoginActivity :
    MVVMActivity<BaseLoginFieldsBinding>() {
    override fun getLayoutId() = R.layout.activity_login
    override fun isToolbarEnabled() = false
    override fun isSwipeBackEnabled() = false

    /**
     * Resolved on first use, so the view model is only built once a click or observer needs it.
     */
    private val viewModel: LoginViewModel by lazy {
        AppGlobals.getViewModel(this, LoginViewModel::class, null)
    }

    private val versionManager by lazy {
        VersionManager(this, false)
    }

    /**
     * Starts at 0, so the first back press is always more than 2 seconds after it and only shows
     * the tip.
     */
    private var lastBackPressTime = 0L

    /**
     * Maps a view id to its view so repeated lookups skip findViewById.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * The return inside getOrPut leaves the whole function, so a missing id yields null and is not
     * cached; it is looked up again on the next call.
     */
    fun findCachedView(id: Int): View? = viewCache.getOrPut(id) { this.findViewById(id) ?: return null }

    override fun initData() {
        // 从SP中查询token
        val preferenceToken = AppActivityManager.sp
        val token = preferenceToken.getString("header_token", "")
        // A non-empty token counts as logged in; returning here skips the version check and the
        // protocol dialog.
        if (token!!.isNotEmpty()) {
            // 已登录则直接进入主页
            AppHelper.startActivity(this, MainActivity::class.java)
            this.finish()
            return
        }
        versionManager.checkVersion { isSuccess, isNeedUpdate ->
        }
        val preference = AppActivityManager.sp1
        val preferenceState = preference.getBoolean("state_protocol", false)
        // Shown only until state_protocol is true in sp1; the first lambda closes the screen, the
        // second stores the flag through editor1, and the last two open protocol 0 and 1.
        if (!preferenceState) {
            val protocolDialog = ConfirmDialog(
                this,
                {
                    finish()
                },
                {
                    AppActivityManager.editor1.putBoolean("state_protocol", true)
                        .apply()
                },
                {
                    ViewUtils.openProtocol(this, 0)
                },
                {
                    ViewUtils.openProtocol(this, 1)
                }
            )
            protocolDialog.show()
        }

        Logger.logDebug("---------login----------")
    }

    override fun initView() {
        versionManager.start()
    }

    override fun setListener() {
        // 获取网络状态
        val isNetworkConnected = AppHelper.isNetworkConnected(this)
        if (!isNetworkConnected) {
            Logger.logDebug("---------没网----------")
        }

        // 忘记密码
        ViewUtils.setClickListener(this.findCachedView(R.id.tvLoginForgetPwd) as TextView) {
            startActivity(Intent(this, ForgetPasswordActivity::class.java))
        }

        // 登录按钮
        ViewUtils.setClickListener(this.findCachedView(R.id.btnLogin) as Button){
            // Clears any earlier code before each attempt, so a new login never carries an old
            // value.
            viewModel.verifyCode.value = ""
            viewModel.produceLogin()
        }


        (this.findCachedView(R.id.tvProtocolUser) as TextView).setOnClickListener(
            ProtocolLinkClickListener(
                this,
                0
            )
        )
        (this.findCachedView(R.id.tvProtocolPrivacy) as TextView).setOnClickListener(
            ProtocolLinkClickListener(
                this,
                1
            )
        )


        // Receives the organisations sent back by a login reply with no token and lets the user
        // pick one.
        ViewFinder.observe(this, viewModel.bizList) { list ->
            list ?: return@observe

            // Insertion order follows the server list; with duplicate names the list keeps both
            // entries, but the map keeps only the last bizId.
            val bizMap = linkedMapOf<String, String>()
            val bizStringList = mutableListOf<String>()
            list.forEach { item ->
                bizStringList.add(item.bizName)
            }
            list.forEach { biz ->
                bizMap[biz.bizName] = biz.bizId
            }
            val organizationSelectorDialog = OrganizationSelectorDialog(
                this@LoginActivity,
                bizStringList
            )
            organizationSelectorDialog.setOnSaveListener(DialogCallback(this@LoginActivity, bizMap, 1))
            organizationSelectorDialog.show()
        }
    }

    companion object {
        const val initialFlag = 0
    }

    override fun onBackPressed() {
        // 2秒内再次按返回键则退出
        val curTimeMillis = System.currentTimeMillis()
        // Exits only when two presses are at most 2000 ms apart: presses at 10,000 and 11,500
        // close the screen, but a second press at 12,500 only shows the tip again.
        if (curTimeMillis - lastBackPressTime > 1000 * 2) {
            val tips = resources.getString(R.string.str_common_exit_tip)
            if (tips.isNotEmpty()) {
                // The Toast is made once and reused through AppGlobals, so fast presses replace
                // its text instead of stacking new toasts.
                if (AppGlobals.toast == null) {
                    val toast = Toast.makeText(this, "", Toast.LENGTH_SHORT)
                    AppGlobals.toast = toast
                    toast?.setGravity(Gravity.CENTER, 0, 0)
                }
                AppGlobals.toast?.setText(tips)
                AppGlobals.toast?.show()
            }
            lastBackPressTime = System.currentTimeMillis()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the start call in initView.
        versionManager.stop()
    }

    override fun getViewModel(): BaseViewModel = viewModel
    override fun getVariableId(): Int = 18
}

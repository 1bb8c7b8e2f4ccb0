/*
 * Runs one of two deferred actions picked by nub, with target cast to the type that branch needs.
 * Branch 0 finishes a log-off on LogOffActivity by clearing the session and restarting at login.
 * Every other value retries the profile center load on MineFragment.
 */
package com.caldenex.medical.module.mine

import android.content.Intent
import android.view.Gravity
import android.widget.Toast
import com.caldenex.medical.module.login.LoginActivity
import chat.ChatHelper
import app.common.AppActivityManager
import app.common.AppGlobals

class MineActionRunnable(private val nub:Int,private val target:Any):Runnable {
    override fun run() {
        when (nub) {
            0 -> {
                // The cast throws ClassCastException if nub is 0 but target is not a
                // LogOffActivity, and the else branch needs a MineFragment in the same way.
                val context = target as LogOffActivity
                context.hideLoadingView()
                // The toast is built once and shared through AppGlobals, so later calls only swap
                // its text and keep the centered gravity set here.
                if (AppGlobals.toast == null) {
                    AppGlobals.toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
                    AppGlobals.toast?.setGravity(Gravity.CENTER, 0, 0)
                }
                AppGlobals.toast?.setText("提交成功")
                AppGlobals.toast?.show()
                ChatHelper.getInstance().logout()
                // 清除登录凭证，登录页不再直接进入主页
                AppActivityManager.editor.remove("header_token").apply()
                AppActivityManager.finishAll()
                val intent = Intent(context, LoginActivity::class.java)
                // NEW_TASK together with CLEAR_TASK drops the whole back stack, so Back cannot
                // return to screens from the logged-out session.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                context.startActivity(intent)
                context.finish()
            }
            else->{
                val context = target as MineFragment
                // The count goes up even when the fragment is detached and context is null, in
                // which case no retry runs.
                ++context.retryCount
                context.context?.let { context.retryLoadCenterInfo(it) }
            }
        }
    }
}

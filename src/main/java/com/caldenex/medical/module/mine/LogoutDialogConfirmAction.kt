package com.caldenex.medical.module.mine

import android.content.Intent

import chat.ChatHelper

import com.caldenex.medical.module.login.LoginActivity

import app.common.AppActivityManager

/*
 * 退出登录对话框确认操作
 */

internal class LogoutDialogConfirmAction(private val fragment: MineFragment) : Function0<Unit> {
    /**
     * Logs out of chat first, clears the stored token, then closes every tracked activity, then
     * opens login.
     */
    override fun invoke() {
        ChatHelper.getInstance().logout2()
        // 清除登录凭证，登录页不再直接进入主页
        AppActivityManager.editor.remove("header_token").apply()
        AppActivityManager.finishAll()
        fragment.activity?.let {activity ->
            fragment.startActivity(Intent(fragment.activity, LoginActivity::class.java).apply {
                // NEW_TASK with CLEAR_TASK starts login in a fresh task, so Back cannot return to
                // logged-in screens.
                flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
            activity.finish()
        }
    }
}

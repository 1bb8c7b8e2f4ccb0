/*
 * One Runnable whose kind picks the posted work. Kinds 0 to 2 hand arg to a target's runPosted,
 * and kind 3 shows arg as a percent in the update checker's progress dialog. Any other kind moves
 * from a download holder back to the UI thread with a new kind-3 runnable.
 */
package com.hyphenate.easeui.modules.chat

import android.widget.ProgressBar
import android.widget.TextView
import com.hyphenate.easeui.modules.contact.presenter.EaseContactPresenterImpl
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText
import com.caldenex.base.R
import com.caldenex.medical.version.AppVersionChecker
import download.DownloadHolder

class ChatUiRunnable(private val arg: Int, private val kind: Int, private val target: Any) : Runnable {

    override fun run() {
        when (kind) {
            0 -> EaseChatMessageListLayout.runPosted(target as EaseChatMessageListLayout, arg)
            1 -> EaseContactPresenterImpl.runPosted(target as EaseContactPresenterImpl, arg)
            2 -> EaseChatRowText.runPosted(target as EaseChatRowText, arg)
            // 更新下载进度框
            3 -> {
                val checker = target as AppVersionChecker
                val dialog = checker.dialog
                // If the checker has no dialog, the update is skipped. arg serves both as bar
                // progress and as text, so 42 shows 42%.
                if (dialog != null) {
                    dialog.findViewById<ProgressBar>(R.id.mProgressBar).progress = arg
                    dialog.findViewById<TextView>(R.id.mTextView).text = "${arg}%"
                }
            }
            // 切回 UI 线程刷新下载进度
            else -> {
                val progressBody = (target as DownloadHolder).progressBody
                val listener = progressBody.listener
                progressBody.responseBody.contentLength()
                val checker = listener.callback as AppVersionChecker
                // The new runnable keeps arg and uses kind 3, so the dialog update runs on the
                // activity's UI thread. target must be a DownloadHolder whose listener callback is
                // an AppVersionChecker, or the casts throw.
                checker.activity.runOnUiThread(ChatUiRunnable(arg, 3, checker))
            }
        }
    }
}

/*
 * Handles the click actions on the profile fragment, with nub picking the action. Depending on nub
 * it asks to confirm logout, copies the invitation code, opens password change, opens version
 * info, or opens settings for any other value. Each branch reads its data from views already shown
 * in the fragment, so it depends on the fragment having a view.
 */
package com.caldenex.medical.module.mine

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import app.common.AppHelper
import com.caldenex.medical.R
import com.caldenex.medical.dialog.ConfirmDialog
import com.caldenex.medical.module.login.ChangePasswordActivity
import ext.getTextValue

class MineClickListener(private val context: MineFragment, private val nub: Int):View.OnClickListener {
    override fun onClick(view: View?) {
        when (nub) {
            0 -> {
                // The dialog is only shown while the fragment is attached, and the confirm action
                // gets the fragment itself.
                context.context?.let {
                    ConfirmDialog(
                        it, "退出登录", "您确定要退出登录吗？",
                        LogoutDialogCancelAction, LogoutDialogConfirmAction(context)
                    ).show()
                }
            }
            1 -> {
                //复制邀请码
                val tvInvitationCode: TextView =
                    context.requireView().findViewById(R.id.tvInvitationCode)
                val invitationCode: String = tvInvitationCode.getTextValue()
                val myClipboard =
                    context.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Whatever text the invitation code view shows at the time of the click is what
                // lands on the clipboard.
                myClipboard.text = invitationCode
                context.showToast("复制成功")
            }
            //修改登录密码
            2 -> {
                val tvPhone: TextView = context.requireView().findViewById(R.id.tvUserPhone)
                // Only the last 11 characters are passed on. For example, a 15-character display
                // with a 4-character prefix gives substring(4, 15), which is the 11 digits.
                // Shorter text shows a failure toast instead.
                if (tvPhone.text.toString().length >= 11) {
                    context.activity?.let {
                        AppHelper.startActivity(
                            it, ChangePasswordActivity::class.java,
                            arrayOf(
                                "phone" to tvPhone.text.toString().substring(
                                    tvPhone.text.toString().length - 11,
                                    tvPhone.text.toString().length
                                )
                            )
                        )
                    }
                } else {
                    context.showToast("获取信息失败")
                }
            }
            //版本信息
            3 -> {
                context.activity?.let {
                    AppHelper.startActivity(
                        it, VersionInfoActivity::class.java,
                        arrayOf(
                            "version" to context.requireView().findViewById<TextView>(R.id.tvVersion).text.toString())
                    )
                }
            }
            else ->{
                // Every nub not matched above opens settings with no extras.
                context.activity?.let {
                    AppHelper.startActivity(
                        it, SettingActivity::class.java,
                        arrayOf()
                    )
                }
            }
        }
    }
}

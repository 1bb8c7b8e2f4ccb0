/*
 * Lets the user enter a phone number, look up that account and bind it after confirming. Both the
 * keyboard action and the confirm button lead to searchUser, which checks the number and calls
 * confirmBindUser. It stops on frozen accounts; otherwise it opens a ConfirmDialog whose confirm
 * callback calls bindUser. A true bind result returns result code 17 and closes the screen. Each
 * request shows the loading indicator before it starts and hides it in its own onComplete.
 */
package com.caldenex.medical.module.home

import action.ActionListenerHolder
import android.content.Intent
import android.view.WindowManager
import app.network.api.PatientApi
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.dialog.ConfirmDialog
import com.caldenex.medical.entity.response.BindUserParam
import com.caldenex.medical.entity.response.ConfirmBindUserParam
import com.caldenex.medical.entity.response.UserBasicInfo
import editor.EditorActionListener
import kotlinx.android.synthetic.main.activity_add_client.*
import app.network.security.RetrofitClient
import util.checkPhone

class AddClientActivity : BaseActivity() {

    companion object {
        @JvmField
        val RESULT_CODE = 0
    }

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_client
    }

    override fun initView() {
        edInput.apply {
            isFocusable = true//确定View是否可以通过键盘或D-Pad（方向）键来接收焦点
            isFocusableInTouchMode = true//确定View在处于'触摸模式'是否可以获得焦点
            requestFocus()//向下遍历到本View的直接子节点，调用此方法并赋予其焦点。在被调用的View的父View中改变焦点
        }

        //SOFT_INPUT_STATE_ALWAYS_VISIBLE
        //当窗体获取焦点时，软键盘总显示。
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun setListener() {
        topTitleBar.addBackListener { onBackClick() }

        //搜索
        edInput.setOnEditorActionListener(EditorActionListener(edInput, ActionListenerHolder().apply {
            // The editor action passes the current text straight to searchUser, which repeats the
            // empty and phone checks itself.
            onAction = { searchUser(it) }
        }))

        //添加
        btnSure.setOnClickListener {
            if (edInput.text.toString().trim().isEmpty()) {
                showToast("请输入您要添加的手机号")
                return@setOnClickListener
            }
            if (!checkPhone(
                            this,
                            edInput.text.toString(),
                            resources.getString(R.string.str_common_prompt_phone_error)
                    )) {//验证手机有效性
                return@setOnClickListener
            }
            searchUser(edInput.text.toString())
        }
    }


    /**
     * 搜索用户
     */
    fun searchUser(phoneNumber: String) {
        if (phoneNumber.trim().isEmpty()) {
            showToast("请输入您要添加的手机号")
            return
        }
        if (!checkPhone(
                        this,
                        phoneNumber,
                        resources.getString(R.string.str_common_prompt_phone_error)
                )) {//验证手机有效性
            return
        }

        showLoading()
        // The outer request fetches the account info for the number, and the confirm dialog is
        // opened only from its onSuccess.
        retrofit<UserBasicInfo> {
            setApi(RetrofitClient.retrofit.create(PatientApi::class.java).confirmBindUser(ConfirmBindUserParam(phoneNumber)))
            onSuccess {
                // A frozen account ends here with a toast, before any dialog opens.
                if (it.freeze) {
                    showToast("该用户已冻结")
                    return@onSuccess
                }
                ConfirmDialog(this@AddClientActivity, String.format(resources.getString(R.string.str_userinfo_user_name_or), it.userName),
                        resources.getString(R.string.str_main_add_user_sure_hint), {
                    //取消
                }, {
                    //添加
                    val userId = it.userId
                    showLoading()
                    // userId is read from the outer result first, because inside the inner
                    // onSuccess the name it refers to the Boolean bind result.
                    retrofit<Boolean> {
                        setApi(RetrofitClient.retrofit.create(PatientApi::class.java).bindUser(BindUserParam(userId)))
                        onSuccess {
                            // A false result leaves the screen open without any message; only true
                            // closes it.
                            if (it) {
                                // Code 17 with an empty Intent tells the calling screen that a
                                // client was bound.
                                setResult(17, Intent())
                                finish()
                            }
                        }
                        onComplete {
                            hideLoading()
                        }
                    }
                }
                ).show()
            }
            onComplete {
                hideLoading()
            }
        }

    }

    override fun isFullScreen(): Boolean = false
}

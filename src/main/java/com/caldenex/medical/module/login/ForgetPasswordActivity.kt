/*
 * Resets a forgotten password using a phone number, an SMS code and a new password typed twice.
 * The confirm button runs the field checks in order and stops at the first one that fails. When
 * all pass, it sends the reset with a blank owner. If the server answers with organisations
 * instead, a selector dialog lets the user pick one and the reset is sent again. The get-code link
 * checks only the phone, starts the resend countdown and requests an SMS; if that request fails,
 * the countdown view is restored.
 */
package com.caldenex.medical.module.login

import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import api.SmsApiService
import com.caldenex.base.base.BaseActivity
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.dialog.OrganizationSelectorDialog
import com.caldenex.medical.entity.ForgetPasswordEntity
import com.caldenex.medical.widget.TopTitleBarOrImg
import app.common.AppGlobals
import ext.checkEmpty
import ext.getTextValue
import app.tasks.onClick
import app.network.security.RetrofitClient
import app.timer.ResendCountDownTimer
import app.helper.validatePassword
import app.helper.validatePhone
import app.helper.validateSmsCode

class ForgetPasswordActivity : BaseActivity() {
    /**
     * Built around the get-code TextView in initView, started on each code request and cancelled
     * in onDestroy.
     */
    lateinit var codeCountDownTimer: ResendCountDownTimer
    /**
     * These prompt texts are read from string resources in initData. The click handlers pass them
     * as messages to checkEmpty and the validate helpers.
     */
    lateinit var phoneInfoStr: String
    lateinit var phoneError: String
    lateinit var newPwdInfoStr: String
    lateinit var pwdError: String
    lateinit var codeInfoStr: String
    lateinit var pwd2Entity: String
    lateinit var pwdEqual: String

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_forget_pwd
    }

    override fun isTitleBarEnabled(): Boolean {
        return false
    }

    override fun initData() {
        phoneInfoStr = resources.getString(R.string.str_common_prompt_phone_empty)
        phoneError = resources.getString(R.string.str_common_prompt_phone_error)
        newPwdInfoStr = resources.getString(R.string.str_common_prompt_pwd_empty)
        pwdError = resources.getString(R.string.str_common_prompt_pwd_error)
        codeInfoStr = resources.getString(R.string.str_common_prompt_code_is_empty)
        pwd2Entity = resources.getString(R.string.str_common_prompt_pwd2_empty)
        pwdEqual = resources.getString(R.string.str_common_prompt_pwd_equal)
    }

    override fun initView() {
        codeCountDownTimer = ResendCountDownTimer(this.findViewById<TextView>(R.id.tvForgetPwdGetCode))
    }

    override fun setListener() {
        this.findViewById<TopTitleBarOrImg>(R.id.topTitleBar).addBackListener {
            goBack()
        }
        // 确定
        onClick(this.findViewById<Button>(R.id.btnForgetPwdSure)) {
            // 手机号
            if (checkEmpty(this.findViewById<EditText>(R.id.edForgetPwdPhone), phoneInfoStr)) {
                return@onClick
            }
            if (!this.findViewById<EditText>(R.id.edForgetPwdPhone).validatePhone(phoneError)) {
                return@onClick
            }
            // 验证码
            if (checkEmpty(this.findViewById<EditText>(R.id.edForgetPwdCode), codeInfoStr)) {
                return@onClick
            }
            if (!this.findViewById<EditText>(R.id.edForgetPwdCode).validateSmsCode(codeInfoStr)) {
                return@onClick
            }
            // 密码
            if (checkEmpty(this.findViewById<EditText>(R.id.edForgetPwdPwd), newPwdInfoStr)) {
                return@onClick
            }
            if (!this.findViewById<EditText>(R.id.edForgetPwdPwd).validatePassword(pwdError)) {
                return@onClick
            }
            if (checkEmpty(this.findViewById<EditText>(R.id.edForgetPwdPwd2), pwd2Entity)) {
                return@onClick
            }
            // The confirmation field gets the same format check and message as the first password
            // before the two are compared.
            if (!this.findViewById<EditText>(R.id.edForgetPwdPwd2).validatePassword(pwdError)) {
                return@onClick
            }
            // Compares the raw text values; this runs only after both fields passed validation.
            if (this.findViewById<EditText>(R.id.edForgetPwdPwd2).getTextValue() !=
                this.findViewById<EditText>(R.id.edForgetPwdPwd).getTextValue()) {
                // An empty mismatch text skips the toast, but the handler still returns without
                // sending anything.
                if (pwdEqual.isNotEmpty()) {
                    // 复用同一个居中显示的 Toast
                    if (AppGlobals.toast == null) {
                        // Created once and kept in AppGlobals so later messages reuse the same
                        // toast; gravity is set only at creation.
                        val toast = Toast.makeText(this, "", Toast.LENGTH_SHORT)
                        AppGlobals.toast = toast
                        toast?.setGravity(Gravity.CENTER, 0, 0)
                    }
                    AppGlobals.toast?.setText(pwdEqual)
                    AppGlobals.toast?.show()
                }
                return@onClick
            }
            // A blank owner starts the first attempt; the response decides whether an organisation
            // choice is needed.
            resetPassword("")
        }
        // 获取验证码
        onClick(this.findViewById<TextView>(R.id.tvForgetPwdGetCode)) {
            // 手机号
            if (checkEmpty(this.findViewById<EditText>(R.id.edForgetPwdPhone), phoneInfoStr)) {
                return@onClick
            }
            if (!this.findViewById<EditText>(R.id.edForgetPwdPhone).validatePhone(phoneError)) {
                return@onClick
            }
            // The countdown starts before the SMS request is sent, and onFail puts the link back.
            codeCountDownTimer.start()
            retrofit<Boolean> {
                val smsService = RetrofitClient.retrofit.create(SmsApiService::class.java)
                // Sends the phone text as it is in the field, with no trimming.
                setApi(smsService.getSmsCode(this@ForgetPasswordActivity.findViewById<EditText>(R.id.edForgetPwdPhone).getTextValue()))
                onFail { _, _ ->
                    codeCountDownTimer.restoreView()
                }
            }
        }
    }

    /**
     * Sends the reset; bizId is "" first, then the organisation picked in OrganizationSelectorDialog
     * (DialogCallback kind 0).
     */
    fun resetPassword(bizId: String) {
        // Paired with dismissLoading in onComplete below.
        showLoading()
        // 修改密码
        retrofit<ForgetPasswordEntity> {
            val smsService = RetrofitClient.retrofit.create(SmsApiService::class.java)
            setApi(smsService.resetPassword(UserBody(
                empMobile = this@ForgetPasswordActivity.findViewById<EditText>(R.id.edForgetPwdPhone).getTextValue(),
                empPassword = this@ForgetPasswordActivity.findViewById<EditText>(R.id.edForgetPwdPwd).getTextValue(),
                empOwner = bizId,
                scyCode = this@ForgetPasswordActivity.findViewById<EditText>(R.id.edForgetPwdCode).getTextValue()
            )))

            onSuccess {
                // An empty organisation list means the reset went through, so the screen confirms
                // and closes.
                if (it.result.isEmpty()) {
                    showToast(resources.getString(R.string.str_forget_pwd_successfully_modified))
                    this@ForgetPasswordActivity.finish()
                }
                // 多个机构，弹出选择弹框
                else {
                    // The linked map keeps the server's order and maps a shown name back to its
                    // id. Names are the keys, so duplicate names keep the last id:
                    // [(A,1),(B,2),(A,3)] shows A, B, A but maps A to 3.
                    val organizationMap = linkedMapOf<String, String>()
                    val organizationNameList = it.result.map { biz -> biz.bizName }
                    it.result.forEach { biz -> organizationMap[biz.bizName] = biz.bizId }

                    OrganizationSelectorDialog(
                        this@ForgetPasswordActivity, ArrayList(organizationNameList)).apply {
                        setOnSaveListener(DialogCallback(this@ForgetPasswordActivity, organizationMap, 0))
                        show()
                    }
                }
            }

            // Hides the loader that resetPassword showed when it started.
            onComplete {
                dismissLoading()
            }
        }
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so the countdown stops before the activity is torn
        // down.
        codeCountDownTimer.cancel()
        super.onDestroy()
    }
    
}

/*
 * Resets the password with a phone number, an SMS code and a new password typed twice. initData
 * loads the prompt strings and prefills the phone, initView builds the resend countdown on the
 * get-code label, and setListener wires the buttons. The submit path validates every field,
 * compares the two passwords, then sends the code, phone and new password. On a true result it
 * drops the stored token, finishes all tracked activities and opens LoginActivity in a new task.
 * The get-code label starts the countdown, asks the server to send a code and calls restoreView on
 * the countdown if that request fails.
 */
package com.caldenex.medical.module.login

import android.content.Intent
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import api.SmsApiService
import com.caldenex.base.base.BaseActivity
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.entity.centerInfo.MedcChgPwdEntity
import com.caldenex.medical.widget.TopTitleBarOrImg
import ext.getTextValue
import ext.checkEmpty
import app.tasks.onClick
import app.helper.validatePassword
import app.helper.validatePhone
import app.helper.validateSmsCode
import app.network.security.RetrofitClient
import app.timer.ResendCountDownTimer
import app.common.AppActivityManager
import app.common.AppGlobals

class ChangePasswordActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.mine_activity_change_pwd

    override fun isToolbarEnabled() = false

    /**
     * 手机号为空提示
     */
    private lateinit var phoneInfoStr: String

    /**
     * 验证码为空提示
     */
    private lateinit var codeInfoStr: String

    /**
     * 新密码为空提示
     */
    private lateinit var newPwdInfoStr: String

    /**
     * 密码格式不正确提示
     */
    private lateinit var pwdError: String

    /**
     * 手机号格式不正确提示
     */
    private lateinit var phoneError: String

    /**
     * 重复密码不为空
     */
    private lateinit var pwd2Entity: String

    /**
     * 密码与重复密码不一致
     */
    private lateinit var pwdEqual: String

    /**
     * The click handlers read these lateinit prompt fields, so they fail if they run before
     * initData has set them.
     */
    override fun initData() {
        pwdError = resources.getString(R.string.str_common_prompt_pwd_error)
        phoneError = resources.getString(R.string.str_common_prompt_phone_error)
        pwd2Entity = resources.getString(R.string.str_common_prompt_pwd2_empty)
        pwdEqual = resources.getString(R.string.str_common_prompt_pwd_equal)
        phoneInfoStr = resources.getString(R.string.str_common_prompt_phone_empty)
        codeInfoStr = resources.getString(R.string.str_common_prompt_code_is_empty)
        newPwdInfoStr = resources.getString(R.string.str_common_prompt_pwd_empty)
        // The phone extra is optional; without it the field stays empty for the user to type.
        intent.getStringExtra("phone")?.let {
            findViewById<EditText>(R.id.edForgetPwdPhone).setText(it)
        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvForgetPwdGetCode).run {
            codeCountDownTimer =
                ResendCountDownTimer(this)
        }
    }


    /**
     * It is created in initView, and both the get-code click and onDestroy read it, so it must be
     * set before either of them.
     */
    private lateinit var codeCountDownTimer: ResendCountDownTimer

    override fun setListener() {
        findViewById<TopTitleBarOrImg>(R.id.topTitleBar).addBackListener {
            onBackClick()
        }
        findViewById<Button>(R.id.btnForgetPwdSure).onClick {
            // The chain short-circuits, so checking stops at the first failing field, in the order
            // phone, code, new password, repeat password. checkEmpty is negated, so each field
            // passes only when it has text. The code field uses the same prompt for both the empty
            // check and the format check.
            if (!findViewById<EditText>(R.id.edForgetPwdPhone).checkEmpty(phoneInfoStr) &&
                findViewById<EditText>(R.id.edForgetPwdPhone).validatePhone(phoneError)
                && !findViewById<EditText>(R.id.edForgetPwdCode).checkEmpty(codeInfoStr) &&
                findViewById<EditText>(R.id.edForgetPwdCode).validateSmsCode(codeInfoStr)
                && !findViewById<EditText>(R.id.edForgetPwdPwd).checkEmpty(newPwdInfoStr) &&
                findViewById<EditText>(R.id.edForgetPwdPwd).validatePassword(pwdError)
                && !findViewById<EditText>(R.id.edForgetPwdPwd2).checkEmpty(pwd2Entity) &&
                findViewById<EditText>(R.id.edForgetPwdPwd2).validatePassword(pwdError)
            ) {
                // Equality is tested only after both passwords pass format. Only the first
                // password is sent; the repeat exists just for this comparison.
                if (findViewById<EditText>(R.id.edForgetPwdPwd2).getTextValue() != findViewById<EditText>(
                        R.id.edForgetPwdPwd
                    ).getTextValue()
                ) {
                    // Shared centered toast, created on first use
                    if (pwdEqual.isNotEmpty()) {
                        // The toast on AppGlobals is shared. It is made and centred only once, and
                        // later calls reuse it and replace its text.
                        if (AppGlobals.toast == null) {
                            val toast = Toast.makeText(this@ChangePasswordActivity, "", Toast.LENGTH_SHORT)
                            AppGlobals.toast = toast
                            toast?.setGravity(Gravity.CENTER, 0, 0)
                        }
                        AppGlobals.toast?.setText(pwdEqual)
                        AppGlobals.toast?.show()
                    }
                    // This returns from the click lambda without showing loading or sending
                    // anything.
                    return@onClick
                }
                // The matching hideLoading sits in onComplete below.
                showLoading()
                retrofit<Boolean> {
                    // MedcChgPwdEntity takes the code, phone and new password in that order, each
                    // read from its field when the request is built.
                    setApi(
                        RetrofitClient.retrofit.create(SmsApiService::class.java)
                            .changePassword(
                                MedcChgPwdEntity(
                                    findViewById<EditText>(
                                        R.id.edForgetPwdCode
                                    ).getTextValue(),
                                    findViewById<EditText>(
                                        R.id.edForgetPwdPhone
                                    ).getTextValue(),
                                    findViewById<EditText>(R.id.edForgetPwdPwd).getTextValue()
                                )
                            )
                    )
                    onSuccess {
                        // A false result shows no message here; only hideLoading runs.
                        if (it) {
                            showToast(resources.getString(R.string.str_pwd_successfully_modified))
                            // All tracked activities are finished and login opens in a cleared
                            // task, so back cannot return to this screen.
                            // 清除登录凭证，登录页不再直接进入主页
                            AppActivityManager.editor.remove("header_token").apply()
                            AppActivityManager.finishAll()
                            startActivity(Intent(this@ChangePasswordActivity, LoginActivity::class.java).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            })
                        }
                    }
                    onComplete {
                        hideLoading()
                    }
                }
            }
        }

        findViewById<TextView>(R.id.tvForgetPwdGetCode).onClick {
            // The countdown starts before the request is sent, and onFail undoes it through
            // restoreView.
            codeCountDownTimer.start()
            retrofit<Boolean> {
                setApi(
                    RetrofitClient.retrofit.create(SmsApiService::class.java)
                        .sendSmsCode(
                            findViewById<EditText>(R.id.edForgetPwdPhone).getTextValue()
                        )
                )
                onFail { _, _ ->
                    codeCountDownTimer.restoreView()
                }
            }
        }
    }

    override fun onDestroy() {
        // This stops the countdown before the activity is torn down.
        codeCountDownTimer.cancel()
        super.onDestroy()
    }
}

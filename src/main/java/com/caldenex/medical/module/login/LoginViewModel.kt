/*
 * Checks the phone, password and agreement inputs, then sends them with the chosen organisation to
 * the login API. The first rule that fails shows a centred toast and stops the attempt. A reply
 * with a token is saved, and the view model raises events to open MainActivity and close the
 * screen. A reply with no token publishes its organisation list to bizList for the screen to show.
 * The loading indicator is raised before the request and cleared in onComplete, whatever the
 * result.
 */
package com.caldenex.medical.module.login

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.SmsApiService
import com.caldenex.base.base.BaseViewModel
import com.caldenex.base.net.retrofit
import com.caldenex.medical.MainActivity
import com.caldenex.medical.R
import com.caldenex.medical.entity.Biz
import com.caldenex.medical.entity.LoginResponseEntity
import app.common.AppActivityManager
import app.common.AppGlobals
import app.network.security.RetrofitClient
import app.tasks.ViewUtils

/**
 * 登录ViewModel
 */
class LoginViewModel(
    application: Application
) : BaseViewModel(application) {
    @JvmField
    val phone = MutableLiveData<String>()
    @JvmField
    val password = MutableLiveData<String>()
    val bizList = MutableLiveData<List<Biz>?>()
    val verifyCode = MutableLiveData<String>()
    @JvmField
    val agreementChecked = MutableLiveData<Boolean>(false)
    /** The organisation (bizId) chosen in the selector; sent as empOwner. */
    val selectedValue = MutableLiveData<String?>()
    private val phoneEmptyMsg = application.getString(R.string.str_common_prompt_phone_empty)
    private val phoneErrorMsg = application.getString(R.string.str_common_prompt_phone_error)
    private val passwordEmptyMsg = application.getString(R.string.str_common_prompt_pwd_empty)
    private val passwordErrorMsg = application.getString(R.string.str_common_prompt_pwd_error)
    /**
     * Lazy, so the string is read only when the agreement check fails.
     */
    private val protocolEmptyStr by lazy {
        application.getString(R.string.str_prompt_protocol_user)
    }

    /**
     * Rules are checked in order: phone empty, phone format, password empty, password format, then
     * agreement.
     */
    fun produceLogin() {
        when {
            phone.value.isNullOrEmpty() -> {
                showToastCentered(getApplication<Application>(), phoneEmptyMsg)
                return
            }
            !ViewUtils.validatePhone(getApplication<Application>(), phone.value!!, phoneErrorMsg) -> {
                return
            }
            password.value.isNullOrEmpty() -> {
                showToastCentered(getApplication<Application>(), passwordEmptyMsg)
                return
            }
            !validatePassword(getApplication<Application>(), password.value!!, passwordErrorMsg) -> {
                return
            }
            // A null value passes this test, since only an explicit false blocks the request.
            agreementChecked.value == false -> {
                showToastCentered(getApplication<Application>(), protocolEmptyStr)
                return
            }
        }

        uiChange.showLoadingEvent.value = null
        viewModelScope.retrofit<LoginResponseEntity> {
            val retrofit = RetrofitClient.retrofit.create(SmsApiService::class.java)
            // No chosen organisation is sent as an empty empOwner.
            setApi(retrofit.login(UserBody(phone.value!!, password.value!!, selectedValue.value ?: "", "0")))
            onSuccess {
                val isEmpty = TextUtils.isEmpty(it.token)
                // No token means no session yet; the list is handed to the screen so the user can
                // pick an organisation.
                if (isEmpty) {
                    bizList.value = it.listBiz
                } else {
                    val token = it.token
                    AppActivityManager.editor.putString("header_token", token).apply()
                    // Also keeps whether the agreement was ticked, defaulting to false when it was
                    // never set.
                    AppActivityManager.editor1.putBoolean("read_agreement", agreementChecked.value ?: false).apply()
                    // 跳转到主页并关闭登录页
                    val params = HashMap<String, Any>()
                    params["CLASS"] = MainActivity::class.java
                    uiChange.startActivityEvent.postValue(params)
                    uiChange.finishEvent.value = null
                }
            }
            onComplete {
                uiChange.hideLoadingEvent.value = null
            }
        }
    }

    /** Logs in again, with the organisation in selectedValue. */
    fun login() = produceLogin()

    // 密码需为8-16位，包含字母、数字和特殊字符，且不含空白和中文
    private fun validatePassword(context: Context, password: String, errorMsg: String): Boolean {
        // Checked after trimming, so outer spaces are ignored: "abc12345!" has 9 characters with
        // letters, digits and "!" and passes, while "abcdefgh" fails for lacking a digit and a
        // symbol.
        val matches = Regex("^(?=.*[a-zA-Z])(?=.*\\d)(?=.*[~!@#$%^&*()_+`\\-={}:\";'<>?,.\\/])^[^\\s\\u4e00-\\u9fa5]{8,16}$")
            .matches(password.trim())
        if (!matches) {
            showToastCentered(context, errorMsg)
        }
        return matches
    }

    private fun showToastCentered(context: Context, msg: String) {
        // An empty message shows nothing, and the one shared Toast is reused so that only the
        // latest message shows.
        if (msg.isNotEmpty()) {
            if (AppGlobals.toast == null) {
                val toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
                AppGlobals.toast = toast
                toast?.setGravity(Gravity.CENTER, 0, 0)
            }
            AppGlobals.toast?.setText(msg)
            AppGlobals.toast?.show()
        }
    }
}

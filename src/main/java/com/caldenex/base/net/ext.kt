/*
 * Runs a Retrofit call from a coroutine scope and routes the outcome to a RetrofitCoroutineDSL's
 * callbacks. retrofit builds the DSL on the main thread, checks connectivity, executes the call on
 * the IO dispatcher, and passes a thrown exception to handleException or a response to
 * handleConnectSuccess. It then runs onComplete. Error text can appear through one toast kept in
 * AppGlobals.
 */
package com.caldenex.base.net

import android.view.Gravity
import android.widget.Toast
import app.common.AppHelper
import com.caldenex.base.R
import com.caldenex.base.net.exception.ApiErrorException
import com.caldenex.base.net.exception.RetrofitException
import app.common.AppGlobals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.media.Logger
import retrofit2.Call
import retrofit2.Response

/**
 * Set in the IO block only for CODE_OPERATING_ERROR and read by handleException; every request
 * shares these values.
 */
var errorMsg: String = ""
var stateCode: Int = -1
/**
 * 取消 请求
 */
@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
private fun <T> cancelRequest(deferred: Deferred<Response<Result<T>>?>, call: Call<Result<T>>, dsl: RetrofitCoroutineDSL<T>) {
    // If the deferred is cancelled, for example with its scope, the Retrofit call is aborted and
    // all callbacks are cleared.
    deferred.invokeOnCompletion(false, true) {
        if (deferred.isCancelled) {
            call.cancel()
            dsl.clean()
        }
    }
}

//服务器请求数据失败的时候
private fun <T> handleException(code: ErrorCode?, dsl: RetrofitCoroutineDSL<T>, isAutoToast: Boolean) {
    // API errors use the shared errorMsg and stateCode; any other code gets its text from
    // RetrofitException and code -1.
    if (code == ErrorCode.CODE_OPERATING_ERROR){
        dsl.onFail?.invoke(errorMsg, stateCode)
        if(isAutoToast){
            val app = AppGlobals.app
            if (errorMsg.isNotEmpty()) {
                // The toast is created once and centered, then reused with new text for each later
                // message.
                if (AppGlobals.toast == null) {
                    AppGlobals.toast = Toast.makeText(app, "", Toast.LENGTH_SHORT)
                    AppGlobals.toast?.setGravity(Gravity.CENTER, 0, 0)
                }
                AppGlobals.toast?.setText(errorMsg)
                AppGlobals.toast?.show()
            }
        }
    }else {
        val errorMsg = RetrofitException.getErrorMsg(code, isAutoToast)

        dsl.onFail?.invoke(errorMsg, -1)
    }
}


private fun <T> handleConnectSuccess(response: Response<Result<T>>, dsl: RetrofitCoroutineDSL<T>, isAutoToast: Boolean) {
    // A non-2xx status such as 500 becomes onFail with httpError's text and code 500.
    if (response?.isSuccessful == true) {
        onSuccess(response, dsl, isAutoToast)
    } else {

        val errorMsg = RetrofitException.httpError(response?.code() ?: 0, isAutoToast)

        dsl.onFail?.invoke(errorMsg, response?.code() ?: 0)
    }
}

//请求成功之后返回的数据
private fun <T> onSuccess(response: Response<Result<T>>, dsl: RetrofitCoroutineDSL<T>, isAutoToast: Boolean) {
    // A null body is reported through onFail.
    val resultResponse = response.body() ?: run {
        dsl.onFail?.invoke(RetrofitException.getErrorMsg(ErrorCode.CODE_UNKNOWN_ERROR, isAutoToast), response.code())
        return
    }
    if (!resultResponse.isSuccess()) {
        // A status other than 200, such as 401 with msg "expired", is logged and optionally
        // toasted. It then calls onFail("expired", 401) and afterwards onError with the payload.
        when (resultResponse.status) {

            else -> {
                //Result 中 code 错误
                Logger.logError("code = " + resultResponse.status)

                val errorMsg = resultResponse.msg
                if (isAutoToast){
                    val app = AppGlobals.app
                    if (errorMsg.isNotEmpty()) {
                        if (AppGlobals.toast == null) {
                            AppGlobals.toast = Toast.makeText(app, "", Toast.LENGTH_SHORT)
                            AppGlobals.toast?.setGravity(Gravity.CENTER, 0, 0)
                        }
                        AppGlobals.toast?.setText(errorMsg)
                        AppGlobals.toast?.show()
                    }
                }

                dsl.onFail?.invoke(errorMsg, resultResponse.status)
                dsl.onError?.invoke(resultResponse.data, resultResponse.status, errorMsg)
            }
        }
    }else{
        // On status 200 both success callbacks run only if data is non-null; a null payload calls
        // neither.
        resultResponse.data?.let {
            dsl.onSuccess?.invoke(it)
            dsl.onSuccessMsg?.invoke(resultResponse.msg)
        }
    }
}

fun <T> CoroutineScope.retrofit(isAutoToast: Boolean = true, dsl: RetrofitCoroutineDSL<T>.() -> Unit) {
    // Stays CODE_UNKNOWN_ERROR unless the IO block catches an exception; it is read only after
    // await.
    var errorCode: ErrorCode? = ErrorCode.CODE_UNKNOWN_ERROR
    launch(Dispatchers.Main) {

        val coroutineDSL = RetrofitCoroutineDSL<T>().apply(dsl)
        val context = AppGlobals.app
        // Offline: a toast, onFail("", -1) and onComplete, with no request made.
        if (!AppHelper.isNetworkConnected(context)) {
            val netErrorMsg = context.getString(R.string.base_request_error_net)
            if (netErrorMsg.isNotEmpty()) {
                if (AppGlobals.toast == null) {
                    AppGlobals.toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
                    AppGlobals.toast?.setGravity(Gravity.CENTER, 0, 0)
                }
                AppGlobals.toast?.setText(netErrorMsg)
                AppGlobals.toast?.show()
            }
            coroutineDSL.onFail?.invoke("", -1)
            coroutineDSL.onComplete?.invoke()
            return@launch
        }
        // Without an api the coroutine ends here and onComplete is not called.
        val api = coroutineDSL.api?:return@launch
        val deferred = async(Dispatchers.IO) {
            try {
                // execute blocks, hence the IO dispatcher; any exception yields a null response.
                api.execute()
            } catch (e: Exception) {
                Logger.logError("网络异常 $e")
                errorCode = RetrofitException.responseProcess(e)
                if (errorCode == ErrorCode.CODE_OPERATING_ERROR){
                    val ex = e as ApiErrorException
                    errorMsg = ex.errorMsg
                    stateCode = ex.errorCode
                }
                null
            }
        }

        // Registered before await, so cancelling the scope also aborts the running call.
        cancelRequest(deferred, api, coroutineDSL)

        val response = deferred.await()
        if (response == null) {
            handleException(errorCode, coroutineDSL, isAutoToast)
        } else {
            handleConnectSuccess(response, coroutineDSL, isAutoToast)
        }
        // Runs after both the exception and the response paths.
        coroutineDSL.onComplete?.invoke()
    }
}

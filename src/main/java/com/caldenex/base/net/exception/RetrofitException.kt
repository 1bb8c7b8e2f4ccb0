/*
 * Turns request failures into user-facing text: responseProcess maps a caught exception to an
 * ErrorCode, getErrorMsg maps that code to a localized string, and httpError does the same for raw
 * HTTP status codes. Both message methods read strings through the application context held in
 * AppGlobals. When asked, they show the text in one centered Toast that is created lazily, stored
 * in AppGlobals.toast and reused across calls.
 */
package com.caldenex.base.net.exception

import android.net.ParseException
import android.view.Gravity
import android.widget.Toast
import com.google.gson.JsonParseException
import app.common.AppHelper
import com.caldenex.base.R
import com.caldenex.base.net.ErrorCode
import app.common.AppGlobals
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import org.json.JSONException
import retrofit2.HttpException

object RetrofitException {

    /**
     * Returns the localized message for an HTTP status. Codes 401 and 423 also call
     * AppGlobals.listener() before the message is chosen. For example, 404 yields base_http_404,
     * while 403 falls through to the unknown-error text.
     */
    fun httpError(httpCode: Int, isShowToast: Boolean): String {
        var errMsg = ""
        var context = AppGlobals.app
        when (httpCode) {
            401 -> {
                AppGlobals.listener()
                errMsg = context.getString(R.string.base_http_401)
            }

            404 -> {
                errMsg = context.getString(R.string.base_http_404)
            }

            408 -> {
                errMsg = context.getString(R.string.base_http_408)
            }

            423 -> {
                AppGlobals.listener()
                errMsg = context.getString(R.string.base_http_423)
            }

            500 -> {
                errMsg = context.getString(R.string.base_http_500)
            }

            else -> {
                errMsg = context.getString(R.string.base_request_error_unknown)
            }
        }
        if (isShowToast) {
            if (errMsg.isNotEmpty()) {
                // A single shared toast is reused for all error messages
                if (AppGlobals.toast == null) {
                    // Created once with empty text; later calls from either method only replace
                    // its text and show it again.
                    AppGlobals.toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
                    AppGlobals.toast?.setGravity(Gravity.CENTER, 0, 0)
                }
                AppGlobals.toast?.setText(errMsg)
                AppGlobals.toast?.show()
            }
        }
        return errMsg
    }

    /**
     * Maps an ErrorCode to localized text. A null code, or one without a case here, goes to the
     * else branch, which checks connectivity. That includes CODE_OPERATING_ERROR and
     * CODE_UNKNOWN_ERROR from responseProcess.
     */
    fun getErrorMsg(errorCode: ErrorCode?, isShowToast: Boolean): String {
        var errMsg = ""
        var context = AppGlobals.app
        when (errorCode) {
            ErrorCode.CODE_NETWORK_ERROR -> {
                errMsg = context.getString(R.string.base_request_error_net)
            }

            ErrorCode.CODE_CONNECT_ERROR -> {
                errMsg = context.getString(R.string.base_request_error_connect)
            }

            ErrorCode.CODE_CONNECT_TIMEOUT -> {
                errMsg = context.getString(R.string.base_request_error_timeout)
            }

            ErrorCode.CODE_JSON_ERROR -> {
                errMsg = context.getString(R.string.base_request_error_json)
            }

            else -> {
                // Offline gives the network message, online the unknown-error message.
                errMsg = if (!AppHelper.isNetworkConnected(AppGlobals.app)) {
                    context.getString(R.string.base_request_error_net)
                } else {
                    context.getString(R.string.base_request_error_unknown)
                }
            }
        }
        if (isShowToast) {
            if (errMsg.isNotEmpty()) {
                // A single shared toast is reused for all error messages
                if (AppGlobals.toast == null) {
                    AppGlobals.toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
                    AppGlobals.toast?.setGravity(Gravity.CENTER, 0, 0)
                }
                AppGlobals.toast?.setText(errMsg)
                AppGlobals.toast?.show()
            }
        }
        return errMsg
    }

    /**
     * Classifies an exception by its type, testing the groups in order so the first match wins.
     * Socket, connect and timeout errors all map to CODE_CONNECT_TIMEOUT, so getErrorMsg shows the
     * timeout text for them rather than the connect-error text.
     */
    fun responseProcess(e: Exception): ErrorCode {
        return when {
            e is SocketTimeoutException || e is ConnectException || e is SocketException -> {
                ErrorCode.CODE_CONNECT_TIMEOUT
            }

            e is JSONException || e is JsonParseException || e is ParseException -> {
                ErrorCode.CODE_JSON_ERROR
            }

            // getErrorMsg has no case for CODE_OPERATING_ERROR, so the exception's own errorMsg is
            // not shown on that path.
            e is ApiErrorException -> {
                ErrorCode.CODE_OPERATING_ERROR
            }

            // Any retrofit HttpException maps here and its status code is dropped; pass the status
            // to httpError for a code-specific message.
            e is HttpException -> {
                ErrorCode.CODE_NETWORK_ERROR
            }

            else -> ErrorCode.CODE_UNKNOWN_ERROR
        }
    }
}

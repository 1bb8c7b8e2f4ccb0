/*
 * Adds parseResource, which routes one Resource to a LiveDataCallback by its status and uses
 * BaseActivity's showToast for errors.
 */
package com.caldenex.imlibrary.im.common.base

import app.result.Resource
import callback.LiveDataCallback
import com.caldenex.base.base.BaseActivity
import com.caldenex.imlibrary.im.common.enums.Status

/** Base of the app's Java activities and the chat screens: the common BaseActivity. */
abstract class BaseHxActivity : BaseActivity() {

    /** Hands a chat result to the callback by its status; an error is also shown as a toast unless the callback hides it. */
    fun parseResource(response: Resource?, callback: LiveDataCallback) {
        // A null response calls nothing, not even hideLoading.
        if (response == null) return
        // SUCCESS and ERROR end the loading state before the callback runs. Any other status,
        // LOADING included, goes to onLoading without hideLoading.
        when (response.status) {
            Status.SUCCESS -> {
                callback.hideLoading()
                callback.onSuccess(response.data)
            }
            Status.ERROR -> {
                callback.hideLoading()
                if (!callback.hideErrorMsg) {
                    // The message text is used first, then the messageId string. With neither, the
                    // empty string makes showToast do nothing.
                    showToast(response.message ?: if (response.messageId != 0) getString(response.messageId) else "")
                }
                callback.onError(response.errorCode, response.message)
            }
            else -> callback.onLoading(response.data)
        }
    }
}

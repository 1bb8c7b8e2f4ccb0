/*
 * Holds one Retrofit call and its callbacks for CoroutineScope.retrofit. The caller fills it
 * inside the builder lambda, the request code invokes the internal callbacks, and clean nulls them
 * when the request is cancelled.
 */
package com.caldenex.base.net

import retrofit2.Call

class RetrofitCoroutineDSL<T> {
    /**
     * Renaming the JVM setter avoids a signature clash with the setApi(Call) function below.
     */
    @set:JvmName("assignApi")
    var api: Call<Result<T>>? = null

    fun setApi(call: Call<Result<T>>?) {
        api = call
    }

    /** The call and its onSuccess block at once. */
    fun setApi(call: Call<Result<T>>?, block: (data: T) -> Unit) {
        api = call
        onSuccess = block
    }
    /**
     * Private setters allow assignment only through the functions below, while internal getters
     * let the request code invoke them.
     */
    internal var onSuccess: ((T) -> Unit)? = null
        private set
    internal var onSuccessMsg: ((String) -> Unit)? = null
        private set
    internal var onError: ((T?, Int, String ) -> Unit)? = null
        private set
    internal var onFail: ((errorMsg: String, code: Int) -> Unit)? = null
        private set
    internal var onComplete: (() -> Unit)? = null
        private set

    fun onSuccess(block: (data: T) -> Unit) {
        onSuccess = block
    }
    fun onSuccessMsg(block: (data: String) -> Unit) {
        onSuccessMsg = block
    }

    fun onError(block: (data: T?, code: Int, errorMsg: String ) -> Unit) {
        onError = block
    }

    fun onFail(block: (errorMsg: String, code: Int) -> Unit) {
        onFail = block
    }

    fun onComplete(block: () -> Unit) {
        onComplete = block
    }

    internal fun clean(){
        onSuccess = null
        onSuccessMsg = null
        onComplete = null
        onFail = null
        onError = null
    }
}

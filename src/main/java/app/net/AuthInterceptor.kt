/*
 * Adds four headers to every outgoing OkHttp request before passing it down the chain: a JSON
 * Content-Type, a charset, an Authorization value read from shared preferences (empty when none is
 * stored) and a Timestamp of the current millis.
 */
package app.net

import app.common.AppActivityManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()

        return chain.proceed(
            original.newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("charset", "UTF-8")
                .addHeader("Authorization", AppActivityManager.sp.getString("header_token", "")!!)
                .addHeader("Timestamp", System.currentTimeMillis().toString())
                .build()
        )
    }
}

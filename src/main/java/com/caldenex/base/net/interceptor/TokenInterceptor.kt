/*
 * Inspects up to 1 MiB of each response body through peekBody, which leaves the body readable for
 * callers. When isTokenExpired reports expiry, it closes that response and sends the request once
 * more with a refreshed token header.
 */
package com.caldenex.base.net.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (isTokenExpired(response.peekBody(1024 * 1024).string())) {
            val newToken = refreshToken()
            val updatedRequest = response.request.newBuilder()
                .header("token", newToken)
                .build()
            // Releases the first response before the retry goes out.
            response.close()
            return chain.proceed(updatedRequest)
        }
        return response
    }

    private fun isTokenExpired(body: String?): Boolean {
        return false
    }

    private fun refreshToken(): String {
        return ""
    }


}

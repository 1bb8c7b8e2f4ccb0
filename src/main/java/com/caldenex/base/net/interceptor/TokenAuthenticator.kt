/*
 * OkHttp calls authenticate when a response demands authentication. It retries the failed request
 * with a token header from refreshToken.
 */
package com.caldenex.base.net.interceptor

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request {
        val newToken = refreshToken()
        return response.request.newBuilder()
            .header("token", newToken)
            .build()
    }

    private fun refreshToken(): String {
        return ""
    }

}

/*
 * Replaces the body of each successful response with the output of dataDecrypt, which is given the
 * original body text. Unsuccessful responses are returned as received, and so is any response
 * whose rewrite fails.
 */
package com.caldenex.base.net.interceptor

import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

class ResponseDecryptInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.isSuccessful) {
            val responseBody = response.body
            try {
                val source = responseBody?.source()
                // Buffers the whole body; clone() then reads a copy, so the original source is not
                // consumed.
                source?.request(Long.MAX_VALUE)
                val buffer = source?.buffer
                var charset: Charset = Charset.forName("UTF-8")
                val contentType = responseBody?.contentType()
                // A charset declared by the content type overrides UTF-8.
                contentType?.charset(charset)?.let { charset = it }
                val json = buffer?.clone()?.readString(charset)
                val responseData = dataDecrypt(json)
                var responseBody1 = ResponseBody.create(contentType, responseData.trim())
                return response.newBuilder().body(responseBody1).build()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return response
    }

    private fun dataDecrypt(json: String?): String {
        //请求完成后数据解密
        return ""

    }

}

/*
 * Rewrites the body of outgoing POST requests. The body is written into a buffer, read as text,
 * URL-decoded and passed through dataEncrypt. The result is re-wrapped with the original media
 * type before the request continues down the chain.
 */
package com.caldenex.base.net.interceptor

import app.media.Logger
import java.net.URLDecoder
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

class RequestEncryptInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val charset: Charset = Charset.forName("UTF-8")
        val method = request.method
        // Logs the URL of every request, whatever its method; only POST bodies are rewritten.
        method.lowercase().trim().run {
            Logger.logError("url：${request.url}")
            if ("post".equals(this)) {
                val body = request.body
                val mediaType = body?.contentType()
                // Shadows the UTF-8 default. With no content type this is null, so charset!! below
                // throws, and the catch then sends the original request.
                val charset = mediaType?.charset(charset)
                mediaType?.type?.lowercase()?.run {
                    // Multipart bodies are forwarded unchanged and are never URL-decoded.
                    if ("multipart".equals(this)) {
                        return chain.proceed(request)
                    }
                }
                try {
                    Buffer().run {
                        body?.writeTo(this)
                        val str = dataEncrypt(
                            URLDecoder.decode(
                                this@run.readString(charset!!).trim(),
                                "utf-8"
                            )
                        )
                        val requestBody = RequestBody.create(mediaType, str)
                        val builder = request.newBuilder()
                        builder.post(requestBody)
                        request = builder.build()
                    }
                } catch (e: Exception) {
                    // Any failure while reading or rewriting the body leaves the request as it
                    // was.
                    e.printStackTrace()
                    return chain.proceed(request)
                }
            }
            return chain.proceed(request)
        }
    }

    private fun dataEncrypt(str: String): String {
        //请求数据加密


        return ""
    }

}

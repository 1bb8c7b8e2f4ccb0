/*
 * Routes each Retrofit call through the wrapped OkHttp client, first rewriting the URL when a
 * BaseUrlName header names a known alternate host; an unknown name, no header or an empty host
 * leaves the request as it is.
 */
package app.network.convert

import com.caldenex.medical.BuildConfig
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

// 按 BaseUrlName 请求头替换默认的基础地址
class BaseUrlCallFactory(val delegate: okhttp3.OkHttpClient) : Call.Factory {
    override fun newCall(request: Request): Call {
        val baseUrlName = request.header("BaseUrlName")
        if (baseUrlName != null) {
            val raw = request.url.toString()
            val host = when (baseUrlName) {
                "token" -> BuildConfig.url("https://auth.example/m/")
                "upload" -> BuildConfig.url("https://upload.example/")
                else -> null
            }
            val tar = host?.takeIf { it.isNotEmpty() }?.let {
                // Plain text replace, so a URL that does not contain BASE_URL stays unchanged.
                raw.replace(BuildConfig.BASE_URL, it).toHttpUrl()
            }
            if (tar != null) {
                return delegate.newCall(request.newBuilder().url(tar).build())
            }
        }
        return delegate.newCall(request)
    }
}

/*
 * A single holder for the whole process; clientBuilder stays null until some caller stores a
 * builder.
 */
package app.net.config

import okhttp3.OkHttpClient

/** Keeps the OkHttp builder the Retrofit client was made from. */
class HttpClientConfig private constructor() {
    var clientBuilder: OkHttpClient.Builder? = null

    companion object {
        @JvmStatic
        val instance: HttpClientConfig = HttpClientConfig()
    }
}

/*
 * Builds one shared Retrofit instance the first time the object is used. Gson with
 * StringAdapterFactory feeds the converter, and the OkHttp client carries auth, retry, 60-second
 * timeouts and a Stetho network interceptor. The client is wrapped in BaseUrlCallFactory so a
 * header can redirect a call.
 */
package app.network.security

import app.net.AuthInterceptor
import app.net.config.HttpClientConfig
import app.network.convert.BaseUrlCallFactory
import app.network.convert.StringAdapterFactory
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.GsonBuilder
import com.caldenex.medical.BuildConfig
import com.caldenex.base.net.converter.InstallGsonConverterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object RetrofitClient {

    val retrofit: Retrofit = run {
        val gson = GsonBuilder().registerTypeAdapterFactory(StringAdapterFactory()).create()
        val retrofitBuilder = Retrofit.Builder().baseUrl(BuildConfig.BASE_URL)
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.addInterceptor(AuthInterceptor())
            .retryOnConnectionFailure(true)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
        clientBuilder.addNetworkInterceptor(StethoInterceptor())

        // The builder is handed to HttpClientConfig before build; changes made to it later do not
        // affect this already built client.
        HttpClientConfig.instance.clientBuilder = clientBuilder
        val client = clientBuilder.build()
        retrofitBuilder.callFactory(BaseUrlCallFactory(client))
            .addConverterFactory(InstallGsonConverterFactory.create(gson)).build()
    }
}

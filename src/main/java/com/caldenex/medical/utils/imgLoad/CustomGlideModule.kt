/*
 * Sets up Glide for the whole app. Every request decodes to RGB_565 by default, and each GlideUrl
 * fetch goes through one OkHttp client built in the constructor, so all image downloads share its
 * timeouts and no-retry policy.
 */
package com.caldenex.medical.utils.imgLoad

import android.content.Context
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory as OkHttpUrlLoaderFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import okhttp3.OkHttpClient
import java.io.InputStream
import java.util.concurrent.TimeUnit

class CustomGlideModule : AppGlideModule(){
    private val httpClient: OkHttpClient

    init {
        // With retry turned off, OkHttp reports a failed connect to Glide instead of trying again.
        httpClient = OkHttpClient.Builder()
            .retryOnConnectionFailure(false)
            .connectTimeout(30, TimeUnit.SECONDS) // 设置连接超时时间
            .readTimeout(30, TimeUnit.SECONDS) // 设置读取超时时间
            .writeTimeout(30, TimeUnit.SECONDS) // 设置写超时时间
            .build()
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // RGB_565 stores 2 bytes per pixel and has no alpha. A 1000x1000 image takes about 2 MB
        // instead of 4 MB.
        val decodeFormat: DecodeFormat = DecodeFormat.PREFER_RGB_565
        val options = RequestOptions().format(decodeFormat)
        builder.setDefaultRequestOptions(options)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // This replaces Glide's default GlideUrl loader rather than adding a second one.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoaderFactory(httpClient))
    }

}

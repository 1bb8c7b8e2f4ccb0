package com.meizu.cloud.pushsdk.b.g

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.hyphenate.EMValueCallBack
import java.io.Serializable
import okhttp3.MultipartBody

/**
 * App helpers that sit under this (renamed) package: starting an activity with extras, the network
 * check, the status bar height. Subclasses are chat callbacks with a result or an error.
 */
abstract class k_2 : EMValueCallBack<Any?> {

    companion object {

        /** Starts [cls] with the given extras. */
        @JvmStatic
        fun b0(context: Context, cls: Class<*>, vararg params: Pair<String, Any?>) {
            val intent = Intent(context, cls)
            for ((key, value) in params) putExtra(intent, key, value)
            context.startActivity(intent)
        }

        @JvmStatic
        @JvmName("b0WithArray")
        fun b0(context: Context, cls: Class<*>, params: Array<out Pair<String, Any?>>) = b0(context, cls, *params)

        /** True when a network is connected. */
        @JvmStatic
        fun c0(context: Context): Boolean {
            val manager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            @Suppress("DEPRECATION")
            return manager.activeNetworkInfo?.isConnected == true
        }

        /** Height of the status bar in px, 0 when the system has no such dimension. */
        @JvmStatic
        fun d(fragment: Fragment): Int {
            val resources = fragment.resources
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) resources.getDimensionPixelSize(id) else 0
        }

        /** One upload part as the list the upload calls take. */
        @JvmStatic
        fun d0(part: MultipartBody.Part): List<MultipartBody.Part> = listOf(part)

        @JvmStatic
        fun <T> x(value: T?, message: String): T = value ?: throw NullPointerException(message)

        @Suppress("UNCHECKED_CAST")
        private fun putExtra(intent: Intent, key: String, value: Any?) {
            when (value) {
                null -> intent.putExtra(key, null as Serializable?)
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Bundle -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
                // Receivers read lists of parcelables with getParcelableArrayListExtra.
                is List<*> -> if (value.isNotEmpty() && value.all { it is Parcelable }) {
                    intent.putParcelableArrayListExtra(key, ArrayList(value as List<Parcelable>))
                } else {
                    intent.putExtra(key, ArrayList(value) as Serializable)
                }
                is Serializable -> intent.putExtra(key, value)
                else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
            }
        }
    }
}

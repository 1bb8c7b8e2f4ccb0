/*
 * Java-callable static helpers kept in a companion object, on an abstract base that subclasses use
 * as the chat library's value callback with Any? data.
 */
package app.common

import android.content.Context
import android.net.ConnectivityManager
import androidx.fragment.app.Fragment
import com.hyphenate.EMValueCallBack
import okhttp3.MultipartBody
import org.jetbrains.anko.internals.AnkoInternals

/**
 * App helpers: starting an activity with extras, the network
 * check, the status bar height. Subclasses are chat callbacks with a result or an error.
 */
abstract class AppHelper : EMValueCallBack<Any?> {

    companion object {

        /** Starts [cls] with the given extras. */
        @JvmStatic
        fun startActivity(context: Context, cls: Class<*>, vararg params: Pair<String, Any?>) {
            // Anko builds the intent and puts each pair in as an extra.
            context.startActivity(AnkoInternals.createIntent(context, cls, params))
        }

        /**
         * The array overload spreads into the vararg one; the JvmName keeps the two apart, since
         * both compile to the same JVM signature.
         */
        @JvmStatic
        @JvmName("startActivityWithArray")
        fun startActivity(context: Context, cls: Class<*>, params: Array<out Pair<String, Any?>>) = startActivity(context, cls, *params)

        /** True when a network is connected. */
        @JvmStatic
        fun isNetworkConnected(context: Context): Boolean {
            // Uses the application context; with no active network the result is false.
            val manager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            @Suppress("DEPRECATION")
            return manager.activeNetworkInfo?.isConnected == true
        }

        /** Height of the status bar in px, 0 when the system has no such dimension. */
        @JvmStatic
        fun statusBarHeight(fragment: Fragment): Int {
            val resources = fragment.resources
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            // getIdentifier returns 0 when the system defines no status_bar_height.
            return if (id > 0) resources.getDimensionPixelSize(id) else 0
        }

        /** One upload part as the list the upload calls take. */
        @JvmStatic
        fun partList(part: MultipartBody.Part): List<MultipartBody.Part> = listOf(part)

        /**
         * Returns value unchanged, or throws NullPointerException with message when it is null.
         */
        @JvmStatic
        fun <T> requireValue(value: T?, message: String): T = value ?: throw NullPointerException(message)

    }
}

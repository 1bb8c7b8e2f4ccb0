/*
 * Subclasses may override onLog. The default writes at the given level and tags untagged messages
 * "Logger".
 */
package com.caldenex.base.base

import android.util.Log

/** A Logger listener: writes each message to the Android log. */
open class ActivityCallbackListener {
    open fun onLog(level: Int, tag: String?, message: String) {
        Log.println(level, tag ?: "Logger", message)
    }
}

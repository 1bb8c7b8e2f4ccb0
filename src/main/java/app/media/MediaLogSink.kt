/*
 * Prints each message as "tag: message", with "Logger" when no tag is given; the level is ignored.
 */
package app.media

import com.caldenex.base.base.ActivityCallbackListener

/** Writes each log message to standard output (the console of the run here). */
class MediaLogSink : ActivityCallbackListener() {
    override fun onLog(level: Int, tag: String?, message: String) {
        println("${tag ?: "Logger"}: $message")
    }
}

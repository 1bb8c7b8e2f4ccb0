/*
 * Sends Koin log messages to Android Log under the tag "[Koin]", choosing the log call from each
 * message's level.
 */
package app.logging

import android.util.Log
import com.caldenex.medical.widget.BaseFlowHolder
import org.koin.core.logger.Level

class AndroidKoinLogger(level: Level, val kind: Int) : BaseFlowHolder(level) {

    override fun log(level: Level,  msg: String){
        when(kind){
            0->{
                // The stored threshold in value filters messages: with INFO set, INFO and above
                // pass and DEBUG is dropped. Any kind other than 0 logs nothing.
                if ((value as Level) <= level) {
                    // The log call is picked by the message level.
                    // NONE prints nothing.
                    when (level) {
                        Level.DEBUG -> Log.d("[Koin]", msg)
                        Level.INFO -> Log.i("[Koin]", msg)
                        Level.WARNING -> Log.w("[Koin]", msg)
                        Level.ERROR -> Log.e("[Koin]", msg)
                        else -> {
                        }
                    }
                }
            }
        }

    }
}

/*
 * A Handler callback that holds an owner reference and declines every message.
 */
package app.timer

import android.os.Handler
import android.os.Message
import androidx.recyclerview.widget.g_2

class HandlerCallback(owner: g_2) :
    Handler.Callback {
    val mOwner: g_2 = owner
    override fun handleMessage(msg: Message): Boolean {
        // Returning false lets the Handler pass the message on to its own handleMessage.
        return false
    }
}

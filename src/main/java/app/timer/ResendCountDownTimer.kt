/*
 * Counts down 60 seconds in one-second ticks on a text view, showing the seconds left and keeping
 * the view unclickable. When the count finishes, or when restoreView is called, it makes the view
 * clickable again and sets the resend text.
 */
package app.timer

import android.os.CountDownTimer
import android.widget.TextView
import java.lang.ref.WeakReference

class ResendCountDownTimer(verificationTV: TextView) : CountDownTimer(60_000L, 1_000) {
    /**
     * The view is held weakly so the running timer does not keep it alive. Callbacks cancel the
     * timer once the view is gone.
     */
    val verificationTVRef:WeakReference<TextView> = WeakReference(verificationTV)
    override fun onTick(millisUntilFinished: Long) {
        if (verificationTVRef.get() == null) {
            this.cancel()
            return
        }
        // Integer division truncates, so 59_400 ms shows as 59s.
        verificationTVRef.get()!!.text = "${millisUntilFinished / 1_000}s"
        if (verificationTVRef.get()!!.isClickable)
            verificationTVRef.get()!!.isClickable = false
    }

    override fun onFinish() {
        if (verificationTVRef.get() == null) {
            this.cancel()
            return
        }
        verificationTVRef.get()!!.isClickable = true
        verificationTVRef.get()!!.text = "重新获取"
    }

    fun restoreView() {
        this.cancel()
        // The view must still be reachable, or !! throws.
        verificationTVRef.get()!!.isClickable = true
        verificationTVRef.get()!!.text = "重新获取"
    }
}

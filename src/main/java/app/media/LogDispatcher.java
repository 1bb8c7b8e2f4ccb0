/*
 * Formats messages and passes them to a list of listeners, one message at a time across threads,
 * because both methods lock the dispatcher. Set source to an ArrayList and tag to a
 * ThreadLocal<String> before any call.
 */
package app.media;

import com.caldenex.base.base.ActivityCallbackListener;

import java.util.ArrayList;

/**
 * Logger's dispatcher: hands each message to the listeners in source; tag holds a per-thread tag
 * that the next message of that thread takes. (CallbackDispatcher, which holds the same two
 * methods among push and image-loading callbacks, stays out of the build.)
 */
public final class LogDispatcher {
    public Object source;
    public Object tag;

    @SuppressWarnings("unchecked")
    public synchronized void write(int level, String tag, String message) {
        if (message.length() == 0) {
            message = "Empty/NULL log message";
        }
        // source is cast to an ArrayList; any other type throws ClassCastException.
        for (ActivityCallbackListener listener : (ArrayList<ActivityCallbackListener>) source) {
            listener.onLog(level, tag, message);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized void writeFormatted(int level, String message, Object... args) {
        // A null message throws NullPointerException before the thread's tag is used up.
        message.getClass();
        ThreadLocal<String> threadTag = (ThreadLocal<String>) tag;
        // The tag is read and then cleared, so it labels only this one message.
        String s = threadTag.get();
        if (s != null) {
            threadTag.remove();
        }
        // With no args the text skips String.format, so "100%" passes as it is; "n=%d" with 5
        // gives "n=5".
        write(level, s, (args.length == 0) ? message : String.format(message, args));
    }
}

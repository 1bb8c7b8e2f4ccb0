// Stand-in for EaseIMKit's com.hyphenate.easeui.manager.EaseThreadManager: runs work on a pool of
// IO threads or on the main thread.
package com.hyphenate.easeui.manager;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EaseThreadManager {
    private static final EaseThreadManager INSTANCE = new EaseThreadManager();
    private final ExecutorService io = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "EaseIO");
        t.setDaemon(true);
        return t;
    });

    public static EaseThreadManager getInstance() {
        return INSTANCE;
    }

    public void runOnIOThread(Runnable runnable) {
        io.execute(runnable);
    }

    /** Runs at once when already on the main thread, else posts to it. */
    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}

// Stand-in for com.facebook.stetho:stetho (not served). Stetho bridges the app to Chrome's desktop
// debugger, which is not present here, so initialising it only notes that in the log.
package com.facebook.stetho;

import android.content.Context;
import android.util.Log;

public final class Stetho {
    private Stetho() { }

    /**
     * Stetho starts its inspector and dumpapp servers here; this stub starts nothing, so no
     * debugger can attach.
     */
    public static void initializeWithDefaults(Context context) {
        Log.i("Stetho", "no desktop debugger here; " + context.getPackageName() + " runs without Stetho");
    }
}

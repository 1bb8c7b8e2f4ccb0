// Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.util.VersionUtils.
package com.hyphenate.util;

import android.content.Context;
import android.os.Build;

public final class VersionUtils {
    private VersionUtils() {
    }

    /** True when the device runs Android 10 (Q) or later and the app targets it (scoped storage). */
    public static boolean isTargetQ(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q;
    }
}

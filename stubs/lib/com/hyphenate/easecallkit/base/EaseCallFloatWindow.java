// Stand-in for EaseCallKit's com.hyphenate.easecallkit.base.EaseCallFloatWindow, the small window
// of a running call (see EaseCallKit): with no call, it never shows.
package com.hyphenate.easecallkit.base;

import android.content.Context;

public class EaseCallFloatWindow {
    private static EaseCallFloatWindow instance;

    public static synchronized EaseCallFloatWindow getInstance(Context context) {
        if (instance == null) {
            instance = new EaseCallFloatWindow();
        }
        return instance;
    }

    public boolean isShowing() {
        return false;
    }
}

package com.xiaomi.push

import android.app.Activity
import android.view.WindowManager

/**
 * Keyboard helper of the form screens: the window shrinks above the soft keyboard, so the fields
 * and the save button under it stay reachable.
 */
object r_2 {
    @JvmStatic
    fun b(activity: Activity) {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}

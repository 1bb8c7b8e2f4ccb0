/*
 * Keeps MainApplication.currentActivity pointing at the latest resumed BaseActivity; all other
 * lifecycle callbacks are empty, so resume is the only event it reacts to.
 */
package com.caldenex.medical.app

import android.app.Application
import android.os.Bundle
import com.caldenex.medical.base.BaseActivity

class ActivityLifecycleTracker(val application: MainApplication) : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: android.app.Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: android.app.Activity) {}
        override fun onActivityResumed(activity: android.app.Activity) {
            // Non-BaseActivity screens leave the field unchanged, and nothing here clears it on
            // pause or destroy, so it holds the last resumed BaseActivity.
            if (activity is BaseActivity) application.currentActivity = activity
        }
        override fun onActivityPaused(activity: android.app.Activity) {}
        override fun onActivityStopped(activity: android.app.Activity) {}
        override fun onActivitySaveInstanceState(activity: android.app.Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: android.app.Activity) {}
    }

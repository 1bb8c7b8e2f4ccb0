/*
 * Process-wide holder of the preference files and their editors, plus a list of open activities
 * that callers maintain through add and remove.
 */
package app.common

import android.app.Activity
import android.content.SharedPreferences

/**
 * The preferences MainApplication opens ("app_config" holds the login token header_token,
 * "app_config_static" what outlives a login) and the open activities.
 */
object AppActivityManager {

    /**
     * These are lateinit, so reading any of them before MainApplication assigns them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sp: SharedPreferences
    lateinit var sp1: SharedPreferences
    lateinit var editor: SharedPreferences.Editor
    lateinit var staticEditor: SharedPreferences.Editor

    /**
     * Another name for staticEditor, not a separate editor.
     */
    val editor1: SharedPreferences.Editor get() = staticEditor

    private val activities = ArrayList<Activity>()

    fun add(activity: Activity) {
        activities.add(activity)
    }

    fun remove(activity: Activity) {
        activities.remove(activity)
    }

    /** Finishes every open activity. */
    fun finishAll() {
        // Walks a copy, so changes to the list during the loop do not disturb it.
        for (activity in ArrayList(activities)) {
            if (!activity.isFinishing) activity.finish()
        }
        activities.clear()
    }
}

/*
 * Kotlin object whose @JvmStatic start Java calls as a static method; null options start normally.
 */
package compat

import android.app.Activity
import android.content.Intent
import android.os.Bundle

object ActivityTransitionHelper {
    /** Starts [intent] with the transition [options]. */
    @JvmStatic
    fun start(activity: Activity, intent: Intent, options: Bundle?) {
        activity.startActivity(intent, options)
    }
}

/*
 * Turns a LiveEvent value into one activity action chosen by kind, which is fixed at construction.
 * Kinds 0 to 3 toggle the loading and empty views, 4 is ignored, 5 and 6 start an activity, 7
 * finishes, and any other number goes back.
 */
package com.caldenex.base.base

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import compat.ActivityTransitionHelper

class MVVMActivityObserver : Observer<Any?> {

    private val activity: MVVMActivity<*>
    private val kind: Int

    constructor(activity: MVVMActivity<*>, kind: Int) {
        this.activity = activity
        this.kind = kind
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> activity.showLoadingView()
            1 -> activity.hideLoadingView()
            2 -> activity.showEmptyView()
            3 -> activity.hideEmptyView()
            // 该事件不做处理
            4 -> Unit
            5 -> {
                // For kinds 5 and 6, the value must be a Map with a Class under CLASS and an
                // optional Bundle under BUNDLE; a missing CLASS makes the cast throw.
                val map = value as Map<*, *>
                val cls = map["CLASS"] as Class<*>
                val bundle = map["BUNDLE"] as Bundle?
                val intent = Intent(activity, cls)
                if (bundle != null) {
                    intent.putExtras(bundle)
                }
                activity.startActivity(intent)
            }
            6 -> {
                val map = value as Map<*, *>
                val cls = map["CLASS"] as Class<*>
                val bundle = map["BUNDLE"] as Bundle?
                val intent = Intent(activity, cls)
                if (bundle != null) {
                    intent.putExtras(bundle)
                }
                // Builds the same intent as kind 5, but passes scene-transition options from
                // makeSceneTransitionAnimation to ActivityTransitionHelper.start instead of
                // calling startActivity.
                ActivityTransitionHelper.start(
                    activity,
                    intent,
                    ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
                )
            }
            7 -> activity.finish()
            else -> activity.onBackPressed()
        }
    }
}

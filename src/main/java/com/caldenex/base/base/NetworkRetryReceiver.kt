/*
 * On each broadcast, it retries the fragment only when a network is connected and the fragment's
 * statusView reports currentState 1. Any other state, or no statusView, is left alone. target must
 * be a BaseFragment, since it is cast without a check.
 */
package com.caldenex.base.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.common.AppHelper

/**
 * Connectivity receiver of a fragment with a state view (kind 4): when the network is back while
 * the fragment shows its empty/error view, the fragment loads again.
 */
class NetworkRetryReceiver(private val kind: Int, private val target: Any) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val fragment = target as BaseFragment
        if (AppHelper.isNetworkConnected(context) && fragment.statusView?.currentState == 1) fragment.onRetry()
    }
}

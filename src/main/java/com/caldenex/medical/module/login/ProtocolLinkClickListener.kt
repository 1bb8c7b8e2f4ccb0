/*
 * Opens ProtocolActivity when a protocol link is clicked, passing "type" 0 for protocolType 0 and
 * 1 for any other value, so every nonzero protocolType opens the privacy page.
 */
package com.caldenex.medical.module.login

import android.view.View
import app.common.AppHelper

class ProtocolLinkClickListener(
    private val activity: LoginActivity,
    private val protocolType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (protocolType) {
            0 -> {
                AppHelper.startActivity(activity, ProtocolActivity::class.java, arrayOf<Pair<String, Any?>>("type" to 0))
            }

            else -> {
                AppHelper.startActivity(activity, ProtocolActivity::class.java, arrayOf<Pair<String, Any?>>("type" to 1))
            }
        }
    }
}

/*
 * Turns a dialog's save event into an account action: the chosen key is looked up in the map, and
 * its value goes to the host activity, either to reset the password or to log in.
 */
package com.caldenex.medical.module.login

import com.caldenex.base.base.BaseActivity
import com.caldenex.medical.dialog.OnSaveListener
import java.util.LinkedHashMap

// kind 0: the host is a ForgetPasswordActivity, otherwise a LoginActivity
class DialogCallback(
    private val activity: BaseActivity,
    private val map: LinkedHashMap<String, String>,
    private val kind: Int
) : OnSaveListener {
    override fun onSave(type: String) {
        // In kind 0 a key missing from the map throws through !!, while the login branch stores
        // null into selectedValue and still calls login.
        when (kind) {
            0 -> {
                (activity as ForgetPasswordActivity).resetPassword(map[type]!!)
            }

            else -> {
                kotlin.run {
                    val viewModel = (activity as LoginActivity).getViewModel() as LoginViewModel
                    viewModel.selectedValue.value = map[type]
                    viewModel.login()
                }
            }
        }
    }
}

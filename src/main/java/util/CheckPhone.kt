/*
 * Checks a trimmed phone number against an 11-digit pattern and, when it fails and error is not
 * empty, shows error in one app-wide toast.
 */
package util

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import app.common.AppGlobals

/**
 * 校验手机号（11 位，号段同 validatePhone），不合格时以共用的 toast 提示 error
 */
fun checkPhone(context: Context, phone: String, error: String): Boolean {
    // The pattern is a three-digit prefix followed by exactly eight digits. For example,
    // 13912345678 passes through 13[0-9], while twelve digits or an inner space fail.
    val expression = "^((13[0-9])|(14[1,4,5-9])|(15[0-3,5-9])|(17[0-9])|(18[0-9])|166|(19[0-9]))\\d{8}$"
    val b = phone.trim().matches(Regex(expression))
    if (!b && error.isNotEmpty()) {
        // The toast is made once, with the first caller's context and centred, and is then reused
        // so that a new message replaces the old one.
        if (AppGlobals.toast == null) {
            AppGlobals.toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
            AppGlobals.toast?.setGravity(Gravity.CENTER, 0, 0)
        }
        AppGlobals.toast?.setText(error)
        AppGlobals.toast?.show()
    }
    return b
}

/*
 * Implements the cancel action for the logout dialog; invoking it does nothing.
 */
package com.caldenex.medical.module.mine

/*
 * 退出登录对话框空操作
 */

internal object LogoutDialogCancelAction : Function0<Unit> {
    override fun invoke() = Unit
}

/*
 * When run, closes the progress dialog, re-enables update checks, shows the install prompt for the
 * downloaded APK, and reports (true, false) to the check callback.
 */
package com.caldenex.medical.version

import java.io.File

internal class InstallPromptTask(
    private val downloader: AppVersionChecker,
    private val apkFile: File,
    private val versionInfo: AppVersionUpdate,
    private val callback: ((Boolean, Boolean) -> Unit)
) :
    Runnable {

    override fun run() {
        downloader.progressDialog.dismiss()
        downloader.checking = true
        versionInfo.let {
            val updatable: Boolean = versionInfo.updatedFlag
            // When updatedFlag is true (a forced update), the dialog is built without a cancel
            // button, which also makes it non-cancelable.
            val dialog = UpdateTipDialog(!updatable)
            dialog.contentText = "去安装"
            dialog.titleText = "安装"
            dialog.sureCallback = installSureCallback(downloader, dialog, apkFile)
            dialog.cancelCallback = installCancelCallback()
            dialog.show(downloader.activity.supportFragmentManager, "install_dialog")
        }
        callback.invoke(true, false)
    }

}

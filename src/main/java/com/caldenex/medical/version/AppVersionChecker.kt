/*
 * Runs the app update check. checkUpdate sends a network request and passes this checker to
 * checkUpdateCallback. The init block prepares a progress dialog and fills downloadConfig with the
 * app context, DownloadManager, APK MIME type, main-thread handler, downloads URI and content
 * observer. registerObservers attaches that observer and a completion receiver, and
 * unregisterObservers detaches them. The checking flag blocks a second check until
 * InstallPromptTask sets it back.
 */
package com.caldenex.medical.version

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.recyclerview.widget.g_2
import app.common.AppGlobals
import app.push3.MultiContentObserver
import app.timer.HandlerCallback
import app.ui.dialog.PictureAlertDialog
import com.caldenex.base.R
import com.caldenex.base.base.BaseActivity
import com.caldenex.base.net.retrofit
import com.caldenex.base.utils.APKDownloadManager

class AppVersionChecker(val activity: BaseActivity, private val showLoading: Boolean) {

    /**
     * Non-cancelable. InstallPromptTask dismisses it before it shows the install prompt.
     */
    val progressDialog: PictureAlertDialog

    internal val downloadConfig: g_2

    /**
     * checkUpdate sets this to false, and InstallPromptTask sets it back to true.
     */
    internal var checking: Boolean = true

    init {
        val context = AppGlobals.app
        // The handler callback and the observer both receive this same config object.
        // registerObservers and unregisterObservers read its fields back with casts, so the types
        // stored here must match those casts.
        downloadConfig = g_2().apply {
            this.a = context
            val downloadService = context.applicationContext.getSystemService(Context.DOWNLOAD_SERVICE)
            this.b = downloadService as DownloadManager
            this.c = ""
            this.d = "application/vnd.android.package-archive"
            this.e = Handler(Looper.getMainLooper(), HandlerCallback(this))
            this.f = Uri.parse("content://downloads/my_downloads")
            this.g = MultiContentObserver(this)
        }

        progressDialog = PictureAlertDialog(activity)
        val contentView = LayoutInflater.from(activity)
            .inflate(R.layout.base_dialog_download, null)
        progressDialog.setContentView(contentView)
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.window?.apply {
            val transparent = Color.TRANSPARENT
            this.setBackgroundDrawable(ColorDrawable(transparent))
            val params = this.attributes
            // The dialog is 80% of the screen width. For example, a 1080 px wide screen gives 864
            // px.
            params.width = (activity.resources.displayMetrics.run {
                intArrayOf(this.widthPixels, this.heightPixels)
            }[0] * 0.8).toInt()
            this.attributes = params
        }

    }

    fun checkUpdate(callback: ((Boolean, Boolean) -> Unit)) {
        // A call made while an earlier check is still marked pending returns without ever invoking
        // callback.
        if (!checking) {
            return
        }
        checking = false

        if (showLoading) activity.showLoading()

        // showLoading is passed on so the request can match the loading state started above.
        retrofit(activity, showLoading, checkUpdateCallback(downloader = this, callback))
    }

    /**
     * Call this before the download starts so that content changes under the downloads URI and the
     * completion broadcast both reach downloadConfig. The receiver is kept in downloadConfig.h so
     * unregisterObservers can find it.
     */
    internal fun registerObservers() {
        val application = downloadConfig.a as Application

        val observer = downloadConfig.g as MultiContentObserver
        val uri = downloadConfig.f as Uri
        // True means changes to URIs below this one are reported as well.
        val notifyForDescendants = true
        application.applicationContext.contentResolver.registerContentObserver(uri, notifyForDescendants, observer)

        val receiver = APKDownloadManager.CompleteReceiver(downloadConfig)
        downloadConfig.h = receiver
        val intentFilter = IntentFilter("android.intent.action.DOWNLOAD_COMPLETE")
        // This is DownloadManager's broadcast for a finished download.
        application.registerReceiver(receiver, intentFilter)
    }

    internal fun unregisterObservers() {
        val application = downloadConfig.a as Application
        // Exceptions from either step are dropped. Both steps share one try block, so if the
        // observer step fails, the receiver is never unregistered.
        try {
            application.applicationContext.contentResolver.unregisterContentObserver(downloadConfig.g as MultiContentObserver)
            application.unregisterReceiver(downloadConfig.h as APKDownloadManager.CompleteReceiver)
        } catch (e: Exception) {

        }
    }

}

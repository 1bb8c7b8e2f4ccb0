/*
 * Downloads an APK through the system DownloadManager and hands the finished file to the package
 * installer. ProgressObserver reacts to content changes by querying DownloadManager for bytes
 * downloaded, total size and status, then posts those three values as a Message to the main-thread
 * handler. CompleteReceiver handles a download-complete broadcast by looking for apkFileName in
 * the public Downloads directory. If the file is there and installs are allowed, it calls
 * installApk; if not, it shows a shared toast. Both inner classes read the outer instance's
 * downloadManager, handler and apkFileName.
 */
package com.caldenex.base.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.widget.Toast
import androidx.core.content.FileProvider
import app.common.AppGlobals
import com.caldenex.base.R
import java.io.File

/**
 * authority must name a FileProvider declared by the app, because installApk passes it to
 * FileProvider.getUriForFile on API 24 and above.
 */
class APKDownloadManager(val context: Context, private val authority: String) {
    /**
     * The service is fetched from the application context, so this field does not keep a reference
     * to the caller's context.
     */
    private var downloadManager: DownloadManager =
            context.applicationContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    var completeReceiver: CompleteReceiver? = null
    private var apkFileName: String = ""
    private val mimeType = "application/vnd.android.package-archive"
    private val handler: Handler
    val downloadsUri: Uri
    val progressObserver: ProgressObserver

    init {
        // The callback returns false, so each message it receives is passed on to
        // Handler.handleMessage.
        this.handler = Handler(Looper.getMainLooper(), Handler.Callback { message -> false })
        this.downloadsUri = Uri.parse("content://downloads/my_downloads")
        this.progressObserver = ProgressObserver()
    }

    fun installApk(context: Context, apkFile: File) {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Intent.ACTION_VIEW
        val cUri: Uri
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            cUri = FileProvider.getUriForFile(context, authority, apkFile)
        } else {
            cUri = Uri.fromFile(apkFile)
        }
        intent.setDataAndType(cUri, mimeType)
        context.startActivity(intent)
    }

    inner class ProgressObserver : ContentObserver(handler) {

        override fun onChange(selfChange: Boolean) {
            // These defaults (-1 bytes, -1 total, status 0) are posted unchanged when the query
            // returns no row.
            val values = intArrayOf(-1, -1, 0)
            val query = DownloadManager.Query().setFilterById(0)
            var cursor: Cursor? = null
            try {
                cursor = downloadManager.query(query)
                if (cursor != null && cursor!!.moveToFirst()) {
                    values[0] =
                            cursor!!.getInt(cursor!!.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    values[1] =
                            cursor!!.getInt(cursor!!.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    values[2] =
                            cursor!!.getInt(cursor!!.getColumnIndex(DownloadManager.COLUMN_STATUS))
                }
            } finally {
                // This runs even when getColumnIndexOrThrow throws, so the cursor is never left
                // open.
                if (cursor != null) {
                    cursor!!.close()
                }
            }
            // arg1 carries the bytes so far, arg2 the total size, and obj the status boxed as an
            // Integer.
            Message.obtain(handler, 0, values[0], values[1], values[2]).sendToTarget()
        }
    }

    inner class CompleteReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // The value is -1 when the broadcast has no download id extra.
            val completeId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (completeId == 0L) {
                val file =
                        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath, apkFileName)
                if (file.exists()) {
                    // From API 26, if the user has not allowed this app to install unknown apps,
                    // the receiver returns without prompting.
                    if (Build.VERSION.SDK_INT >= 26 && !context.packageManager.canRequestPackageInstalls()) {
                        return
                    }
                    installApk(context, file)
                } else {
                    val message = context.applicationContext.getString(R.string.base_download_fail)
                    if (message.isNotEmpty()) {
                        // The Toast is created once and kept in AppGlobals, and later failures
                        // reuse it with new text.
                        if (AppGlobals.toast == null) {
                            AppGlobals.toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
                            AppGlobals.toast?.setGravity(Gravity.CENTER, 0, 0)
                        }
                        AppGlobals.toast?.setText(message)
                        AppGlobals.toast?.show()
                    }
                }
            }
        }
    }
}

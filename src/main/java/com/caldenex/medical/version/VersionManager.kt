/*
 * Checks the version the server reports against the installed versionName and, if the server's is
 * newer, takes the user through downloading and installing an APK. checkUpdate fetches the
 * version, compares it segment by segment and shows an update dialog. It then checks the storage
 * permission and queues a DownloadTask whose listener drives the progress dialog and then an
 * install dialog. The checkIdle flag is shared across these async steps so only one check runs at
 * a time. start and stop must bracket use of the APKDownloadManager's observer and receiver.
 */
package com.caldenex.medical.version

import android.Manifest
import android.app.DownloadManager
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.caldenex.base.base.BaseActivity
import com.caldenex.base.net.retrofit
import com.caldenex.base.utils.APKDownloadManager
import com.caldenex.medical.R
import com.caldenex.medical.BuildConfig
import com.caldenex.medical.app.MainApplication
import download.http.core.DownloadClient
import download.http.core.DownloadListener
import download.http.core.DownloadRequest
import download.http.core.DownloadService
import download.http.core.DownloadTask
import download.http.core.ProgressInterceptor
import app.common.AppGlobals
import module.shared.base.widget.LoadingDialog
import module.shared.medical.api.VersionService
import app.network.security.RetrofitClient
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.io.File
import java.util.concurrent.TimeUnit
import com.caldenex.base.R as BaseR

class VersionManager(
        private val activity: BaseActivity,
        private val isShowLoading: Boolean) {

    /**
     * Set false when a check begins and back to true only when it ends: no update, cancel, request
     * failure, or download success or failure. A call to checkUpdate in between returns at once
     * without invoking its callback.
     */
    private var checkIdle: Boolean = true
    /**
     * Built from the application-level AppGlobals.app and an authority string. It installs the
     * downloaded file and owns the observer and receiver that registerReceivers sets up.
     */
    private var apkDownloadManager: APKDownloadManager = APKDownloadManager(AppGlobals.app, "com.caldenex.medical.fileprovider")
    /**
     * Reused for every download in this instance; onProgress writes the percentage into its
     * mProgressBar and mTextView.
     */
    private val loadingDialog : LoadingDialog = LoadingDialog(activity)

    /**
     * The callback gets result false when there is no update or the user cancels. It gets true
     * when the request fails, a download is queued or a download finishes; updatedFlag is passed
     * through only at queue time.
     */
    fun checkUpdate(callback: (result: Boolean, updatedFlag:Boolean) -> Unit) {
        if (!checkIdle) {
            return
        }
        checkIdle = false
        if (isShowLoading) {
            activity.showLoading()
        }
        // The isShowLoading flag goes to the retrofit helper as well, and each branch below hides
        // the activity loading view itself.
        activity.retrofit<AppVersionUpdate>(isShowLoading) {
            api = RetrofitClient.retrofit.create(VersionService::class.java).
                    getVersion("1", "2")
            onSuccess { versionInfo ->
                if (isShowLoading) {
                    activity.hideLoading()
                }
                val pm = AppGlobals.app
                // If the package lookup fails this stays empty, which skips the comparison and
                // counts as "no update".
                var versionName: String = ""
                try {
                    //获取当前版本
                    versionName = pm.packageManager.getPackageInfo(pm.packageName, 0).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                var isUpdate = false
                val versionCode = versionInfo.appVersion?.trim()
                val currentVersionName = versionName
                if (currentVersionName.isNotEmpty() &&
                        versionCode != null && versionCode.isNotEmpty()) {
                    // Both versions are split on dots and compared segment by segment up to the
                    // shorter length.
                    val currentVersion = currentVersionName.split("\\.".toRegex()).toTypedArray()
                    val serverVersion = versionCode.split("\\.".toRegex()).toTypedArray()
                    val len = Math.min(currentVersion.size, serverVersion.size)
                    run compare@{
                        (0 until len).forEach { i ->
                            if (currentVersion[i] == null) {
                                return@forEach
                            }

                            val currentVersionPart = currentVersion[i]
                            if (currentVersionPart.isEmpty() || serverVersion[i] == null) {
                                return@forEach
                            }
                            val serverVersionPart = serverVersion[i]
                            if (serverVersionPart.isEmpty()) {
                                return@forEach
                            }

                            // If either segment isn't numeric, both end up -1 and compare equal.
                            // For example "1.beta" vs "1.2" falls through to the next segment
                            // instead of throwing.
                            var currentPart = -1
                            var serverPart = -1
                            try {
                                currentPart = currentVersion[i].toInt()
                                serverPart = serverVersion[i].toInt()
                            } catch (e: Exception) {
                                currentPart = -1
                            }
                            // The first differing numeric segment decides. For example, installed
                            // "1.2.3" against server "1.3" sets isUpdate at index 1, and installed
                            // "1.4" against server "1.3.9" stops with no update.
                            if (serverPart > currentPart) {
                                isUpdate = true
                                return@compare
                            } else if (serverPart < currentPart) {
                                return@compare
                            }
                        }

                        if (serverVersion.size > len) {
                            isUpdate = true
                            return@compare
                        }
                    }
                }
                //如果需要更新
                if (isUpdate) {
                    // The dialog's constructor receives the negation of the server's updatedFlag.
                    val versionDialog = UpdateDialogFragment(!versionInfo.updatedFlag)
                    versionDialog.contentText = versionInfo.appContent
                    versionDialog.titleText = versionInfo.appName
                    // Without write permission the user sees a toast and a permission request, and
                    // the dialog stays up. After granting, the button must be pressed again to
                    // reach the download branch.
                    versionDialog.sureCallback = {
                        if (ContextCompat.checkSelfPermission(activity,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            versionDialog.context?.let { context ->
                                val message = "\u8bf7\u5148\u5f00\u542f\u624b\u673a\u8bfb\u5199\u6743\u9650"
                                if (message.isNotEmpty()) {
                                    // One shared centred Toast is created lazily and then only has
                                    // its text replaced, so repeated messages reuse one toast
                                    // instead of stacking new ones.
                                    if (AppGlobals.toast == null) {
                                        val toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
                                        AppGlobals.toast = toast
                                        toast?.setGravity(Gravity.CENTER, 0, 0)
                                    }
                                    AppGlobals.toast?.setText(message)
                                    AppGlobals.toast?.show()
                                }
                            }
                            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
                        } else {
                            versionDialog.dismiss()
                            // The target name is the current time in milliseconds plus ".apk", in
                            // the external cache dir or, when that is null, the internal cache
                            // dir.
                            val externalCacheDir = MainApplication.instance.externalCacheDir
                            val fileURL = if (externalCacheDir == null) {
                                MainApplication.instance.cacheDir.path.toString() + File.separator +
                                        System.currentTimeMillis() + ".apk"
                            } else {
                                externalCacheDir.path + File.separator + System.currentTimeMillis() + ".apk"
                            }

                            loadingDialog.show()
                            val downloadClient = DownloadClient.Holder.INSTANCE
                            val requestBuilder = DownloadRequest.Builder(BuildConfig.url("https://fs.download.example/"),
                                    versionInfo.downloadLink, fileURL)
                            requestBuilder.forceDownload = true
                            val request = requestBuilder.build()
                            val listener = object : DownloadListener {
                                // The listener may be called off the main thread, so view updates
                                // are posted with runOnUiThread.
                                override fun onProgress(percent: Int, speed: Long, totalSize: Long) {
                                    activity.runOnUiThread {
                                        loadingDialog.findViewById<ProgressBar>(BaseR.id.mProgressBar).progress = percent
                                        loadingDialog.findViewById<TextView>(BaseR.id.mTextView).text = "$percent%"
                                    }
                                }

                                override fun onSuccess(file: File) {
                                    activity.runOnUiThread {
                                        loadingDialog.dismiss()
                                        // Resetting here lets a new check start once the file is
                                        // on disk, even while the install dialog is still open.
                                        checkIdle = true

                                        // The install dialog gets the same negated updatedFlag as
                                        // the update dialog.
                                        val installDialog = UpdateTipDialog(!versionInfo.updatedFlag)
                                        installDialog.contentText = "\u53bb\u5b89\u88c5"
                                        installDialog.titleText = "\u5b89\u88c5"
                                        installDialog.sureCallback = {
                                            var isOpenAuth = true
                                            if (Build.VERSION.SDK_INT >= 26) {
                                                isOpenAuth = activity.packageManager.canRequestPackageInstalls()
                                                if (!isOpenAuth) {
                                                    val packageURI = Uri.parse("package:${activity.packageName}")
                                                    val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
                                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                                    activity.startActivity(intent)
                                                }
                                            }
                                            if (isOpenAuth) {
                                                installDialog.context?.let {
                                                    apkDownloadManager.installApk(it, file)
                                                }
                                            }
                                        }

                                        installDialog.cancelCallback = {
                                        }
                                        installDialog.show(activity.supportFragmentManager, "install_dialog")
                                        // This is the callback's second call for one download; the
                                        // first came right after the task was queued.
                                        callback(true, false)
                                    }
                                }

                                // The failure message is ignored; only the dialog and the idle
                                // flag are reset.
                                override fun onFail(message: String?) {
                                    activity.runOnUiThread {
                                        loadingDialog.dismiss()
                                        checkIdle = true
                                    }
                                }
                            }
                            // Every download registers its own progress interceptor on the shared client builder
                            val interceptor = ProgressInterceptor(listener)
                            // The client builder belongs to the shared DownloadClient singleton
                            // and is created on first use with retry and a 15-second connect
                            // timeout.
                            val clientBuilder = downloadClient.clientBuilder
                            if (clientBuilder != null) {
                                clientBuilder.addInterceptor(interceptor)
                            } else {
                                downloadClient.clientBuilder = OkHttpClient.Builder().addInterceptor(interceptor)
                                        .retryOnConnectionFailure(true)
                                        .connectTimeout(15L, TimeUnit.SECONDS)
                            }
                            // A fresh Retrofit instance is built per download against the
                            // request's base URL, using the shared builder's current state.
                            val service = Retrofit.Builder().baseUrl(request.baseUrl)
                                    .client(downloadClient.clientBuilder.build()).build()
                                    .create(DownloadService::class.java)
                            // The download runs on the client's executor, so this callback returns
                            // straight away.
                            downloadClient.executor.execute(DownloadTask(downloadClient, service, request, listener))
                            // Fires as soon as the task is queued, before any progress, forwarding
                            // the server's updatedFlag.
                            callback(true, versionInfo.updatedFlag)
                        }
                    }

                    // Cancelling ends the check and reports result false.
                    versionDialog.cancelCallback = {
                        checkIdle = true
                        callback(false, false)
                    }
                    versionDialog.show(activity.supportFragmentManager, "version_dialog")
                } else {
                    //有了最新版本
                    checkIdle = true
                    // The "no new version" toast appears only for checks that showed loading;
                    // silent checks just get the callback.
                    if (isShowLoading) {
                        val app = AppGlobals.app
                        val message = activity.resources.getString(R.string.str_version_info_no_new)
                        if (message.isNotEmpty()) {
                            if (AppGlobals.toast == null) {
                                val toast = Toast.makeText(app, "", Toast.LENGTH_SHORT)
                                AppGlobals.toast = toast
                                toast?.setGravity(Gravity.CENTER, 0, 0)
                            }
                            AppGlobals.toast?.setText(message)
                            AppGlobals.toast?.show()
                        }
                    }
                    callback(false, false)
                }
            }

            // A failed request reports result true with updatedFlag false.
            onFail { _, _ ->
                checkIdle = true
                callback(true, false)
                if (isShowLoading) {
                    activity.hideLoading()
                }
            }
        }
    }

    /** The download progress dialog. */
    val dialog: LoadingDialog get() = loadingDialog

    /**
     * Must be paired with stop on the same instance, because the observer and receiver are held on
     * the APKDownloadManager.
     */
    fun start() = registerReceivers()

    fun stop() = unregisterReceivers()

    /**
     * check and checkVersion are plain aliases of checkUpdate and share its idle guard.
     */
    fun check(callback: (result: Boolean, updatedFlag: Boolean) -> Unit) = checkUpdate(callback)

    fun checkVersion(callback: (result: Boolean, updatedFlag: Boolean) -> Unit) = checkUpdate(callback)

    /**
     * Watches the downloads URI and all its descendants for progress changes, and registers a new
     * CompleteReceiver for DownloadManager.ACTION_DOWNLOAD_COMPLETE. Calling it twice replaces
     * completeReceiver, so only the last one can be unregistered.
     */
    fun registerReceivers() {
        apkDownloadManager.let {
            it.context.applicationContext.contentResolver.apply {
                it.let {
                    registerContentObserver(it.downloadsUri, true, it.progressObserver)
                }
            }
            it.let {
                it.completeReceiver = it.CompleteReceiver().apply {
                    it.context.registerReceiver(this, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
                }
            }
        }
    }

    /**
     * Any exception is swallowed, for example when stop runs without a matching start. If the
     * observer removal throws, the receiver is not unregistered.
     */
    fun unregisterReceivers() {
        apkDownloadManager.let {
            try {
                it.context.applicationContext.contentResolver.unregisterContentObserver(it.progressObserver)
                it.context.unregisterReceiver(it.completeReceiver)
            } catch (ignore: Exception) {
            }
        }
    }
}

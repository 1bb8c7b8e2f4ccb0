/*
 * Prepares process-wide state when the application starts: log sinks, the global app reference and
 * its session-expiry handler, the two preference stores and their editors, the Koin container,
 * channel settings, activity tracking and Stetho. restartToLogin is that handler's action: it logs
 * out of chat, removes the stored token, finishes the tracked activities and opens the login
 * screen as a fresh task.
 */
package com.caldenex.medical.app

import android.app.Application
import android.content.Intent
import app.channel.ChannelRegistry
import app.common.AppActivityManager
import app.common.AppGlobals
import settings.ChannelSettings
import app.media.Logger
import app.media.MediaLogSink
import chat.ChatHelper
import com.facebook.stetho.Stetho
import com.caldenex.base.base.ActivityCallbackListener
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.di.AppModules
import com.caldenex.medical.module.login.LoginActivity
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.Level

class MainApplication : Application() {

    // 最近一次 onResume 的 BaseActivity
    var currentActivity: BaseActivity? = null

    companion object {
        /**
         * Assigned at the start of onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: MainApplication

        fun restartToLogin(app: MainApplication) {
            ChatHelper.getInstance().logout2()
            // 清除登录凭证，登录页不再直接进入主页
            AppActivityManager.editor.remove("header_token").apply()
            AppActivityManager.finishAll()
            val intent = Intent(app, LoginActivity::class.java).apply {
                // NEW_TASK is needed to start an activity from an application context, and
                // CLEAR_TASK leaves the login screen as the only entry in the new task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            app.startActivity(intent)
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        Logger.sinks.add(MediaLogSink())

        AppGlobals.app = this
        // 401/423 from the back end: back to the login page
        AppGlobals.listener = { restartToLogin(this) }
        Logger.sinks.add(ActivityCallbackListener())

        AppActivityManager.sp = getSharedPreferences("app_config", MODE_PRIVATE)
        AppActivityManager.sp1 = getSharedPreferences("app_config_static", MODE_PRIVATE)
        // restartToLogin writes through AppActivityManager.editor, so it depends on onCreate
        // having reached this assignment.
        AppActivityManager.editor = AppActivityManager.sp.edit()
        AppActivityManager.staticEditor = AppActivityManager.sp1.edit()

        // A new application object (one per test) replaces the Koin container of the previous one.
        stopKoin()
        startKoin {
            androidContext(this@MainApplication)
            modules(AppModules.modules)
            androidLogger(Level.ERROR)
        }
        ChannelRegistry.settings = ChannelSettings(11)
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker(this))
        Stetho.initializeWithDefaults(this)
    }
}

/*
 * Starts Koin with this Application as its Android context, loads viewModelModules, and logs only
 * ERROR-level messages; call it once per process.
 */
package com.caldenex.medical.app.hotfix

import android.app.Application
import com.caldenex.medical.di.viewModelModules
import org.koin.android.ext.koin.androidContext
import org.koin.android.logger.AndroidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

fun Application.initKoin() {
    startKoin {
        androidContext(this@initKoin)
        modules(viewModelModules)
        logger(AndroidLogger(Level.ERROR))
    }
}

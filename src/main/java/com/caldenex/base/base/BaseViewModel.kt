/*
 * Gives each view model a LiveEventHub that views observe; uiChange returns that same hub under a
 * second name.
 */
package com.caldenex.base.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import liveevent.LiveEventHub

open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    val liveEvents: LiveEventHub = LiveEventHub()

    val uiChange: LiveEventHub get() = liveEvents
}

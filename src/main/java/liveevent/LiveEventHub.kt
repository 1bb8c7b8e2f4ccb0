/*
 * Plain holder of one MutableLiveData per UI command. Each field is a var, so a view model can
 * replace a channel, and createLiveData supplies a fresh one where a null would otherwise be
 * stored.
 */
package liveevent

import androidx.lifecycle.MutableLiveData

/**
 * The events a view model sends to its MVVMActivity (loading, empty view, start or finish an
 * activity, back press). The activity observes each one.
 */
class LiveEventHub {
    /**
     * Payloads are untyped (Any?); the observing activity decides what each value means.
     */
    var showLoadingEvent: MutableLiveData<Any?> = MutableLiveData()
    var hideLoadingEvent: MutableLiveData<Any?> = MutableLiveData()
    var showEmptyEvent: MutableLiveData<Any?> = MutableLiveData()
    var hideEmptyEvent: MutableLiveData<Any?> = MutableLiveData()
    var ignoredEvent: MutableLiveData<Any?> = MutableLiveData()
    var startActivityEvent: MutableLiveData<Any?> = MutableLiveData()
    var startSceneActivityEvent: MutableLiveData<Any?> = MutableLiveData()
    var finishEvent: MutableLiveData<Any?> = MutableLiveData()
    var backPressedEvent: MutableLiveData<Any?> = MutableLiveData()

    companion object {
        /** [liveData] itself, or a new one when it is null. */
        @JvmStatic
        fun createLiveData(liveData: MutableLiveData<Any?>?): MutableLiveData<Any?> = liveData ?: MutableLiveData()
    }
}

/*
 * One Observer type whose kind picks a handler, with target cast to whatever that handler needs.
 * Kinds 0 and 1 send call events to the video call activities. Kinds 2 and 3 wrap the value in a
 * LOADING or SUCCESS Resource and set it on a MediatorLiveData reached through target. Kind 4
 * hands a Resource to a fragment's host, kind 5 calls a function, and any other kind reacts to
 * account-change events.
 */
package com.hyphenate.easecallkit.ui

import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import callback.RetryRunnable
import com.hyphenate.easecallkit.event.BaseEvent
import com.hyphenate.easeui.model.EaseEvent
import com.xiaomi.push.g_2
import com.caldenex.imlibrary.im.common.base.BaseHxActivity
import com.caldenex.imlibrary.im.common.enums.Status
import app.video.picker.VideoPickerFragment
import app.result.Resource
import session.SessionViewModel

// kind 决定执行哪一段观察逻辑，target 为该段逻辑所需的对象
class SwitchObserver(val kind: Int, val target: Any) : Observer<Any?> {

    /**
     * Fixes kind to 5, so the given function is invoked directly with each value.
     */
    constructor(handler: Function1<*, *>) : this(5, handler)

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> EaseMultipleVideoActivity.onCallEvent(target as EaseMultipleVideoActivity, value as BaseEvent?)
            1 -> EaseVideoCallActivity.onCallEvent(target as EaseVideoCallActivity, value as BaseEvent?)
            2 -> {
                val resource = Resource(Status.LOADING, value, 0)
                val liveData = (target as g_2).b as MediatorLiveData<Any?>
                // Observers run on the main thread, so setting value directly is allowed here.
                if (liveData.value !== resource) {
                    liveData.value = resource
                }
            }
            3 -> {
                val resource = Resource(Status.SUCCESS, value, 0)
                val liveData = (target as SessionViewModel).resultSource.b as MediatorLiveData<Any?>
                if (liveData.value !== resource) {
                    liveData.value = resource
                }
            }
            4 -> {
                val resource = value as Resource<*>
                val fragment = target as VideoPickerFragment
                val callback = RetryRunnable(1, fragment)
                // parseResource runs only if the fragment has a host activity; with none, the
                // resource is dropped.
                fragment.hostActivity?.parseResource(resource, callback)
            }
            5 -> (target as (Any?) -> Any?).invoke(value)
            else -> {
                val event = value as EaseEvent?
                val activity = target as BaseHxActivity
                // Only account-change events are handled. account_removed and the two kicked
                // events invalidate the account at once; among other names, only conflict and
                // user_forbidden do, and the rest are ignored. For example, conflict fails the
                // outer check, matches the inner one, and calls onAccountInvalidated.
                if (event != null && event.isAccountChange()) {
                    val name = event.event
                    if (!TextUtils.equals(name, "account_removed")
                        && !TextUtils.equals(name, "kicked_by_change_password")
                        && !TextUtils.equals(name, "kicked_by_another_device")
                    ) {
                        if (TextUtils.equals(name, "conflict") || TextUtils.equals(name, "account_removed")
                            || TextUtils.equals(name, "user_forbidden")
                        ) {
                            activity.onAccountInvalidated()
                        }
                    } else {
                        activity.onAccountInvalidated()
                    }
                }
            }
        }
    }
}

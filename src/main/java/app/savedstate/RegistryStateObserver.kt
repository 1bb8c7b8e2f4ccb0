/*
 * Sets the registry's f flag to true on ON_START and to false on ON_STOP; every other lifecycle
 * event leaves it unchanged.
 */
package app.savedstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.savedstate.e_2

class RegistryStateObserver(val registry: e_2) :
    LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            registry.f = true
        } else if (event == Lifecycle.Event.ON_STOP) {
            registry.f = false
        }
    }
}

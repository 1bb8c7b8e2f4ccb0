/*
 * Registers itself with the saved-state registry and saves the collected class names as a list in
 * a Bundle.
 */
package app.savedstate

import android.os.Bundle
import app.savedstate.d_2
import app.savedstate.e_2

/**
 * Provider which gathers class names and saves them under "classes_to_restore".
 */
class ClassesToRestoreProvider(registry: e_2) : d_2 {
    val classesToRestore: MutableSet<String> = LinkedHashSet()

    init {
        // Registration happens at construction, under the Restarter key.
        registry.c("androidx.savedstate.Restarter", this)
    }

    override fun saveState(): Bundle {
        val bundle = Bundle()
        // The copied list keeps the LinkedHashSet's insertion order.
        bundle.putStringArrayList("classes_to_restore", ArrayList(classesToRestore))
        return bundle
    }
}

/*
 * Static helpers for Java and Kotlin callers: a child-view lookup below a root and a LiveData
 * observe wrapper.
 */
package util

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** View lookups and LiveData observing used by the screens and the view-binding holders. */
object ViewFinder {

    /** The first view with [id] among the children of [rootView] (searched depth first), or null. */
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? {
        // Only children are searched, so a root whose own id matches is never returned, and a
        // plain View gives null.
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<View>(id)
            if (view != null) return view
        }
        return null
    }

    @JvmStatic
    fun findChildView(id: Int, rootView: View): View? = findChildViewById(id, rootView)

    /**
     * Passes each value to block for as long as the owner's lifecycle lets the LiveData deliver.
     */
    @JvmStatic
    fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, block: (T) -> Unit) {
        liveData.observe(owner) { block(it) }
    }
}

/*
 * An implementer gets one call per back press, and there is no return value to mark the press as
 * consumed.
 */
package backpress

/** A screen's back press handed to a helper. */
interface BackPressedListener {
    fun onBackPressed()
}

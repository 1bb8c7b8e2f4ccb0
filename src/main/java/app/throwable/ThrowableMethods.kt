/*
 * Looks up Throwable's public addSuppressed(Throwable) method once, on first use of the companion,
 * and keeps it for reflective calls.
 */
package app.throwable

import java.lang.reflect.Method

abstract class ThrowableMethods {
    companion object {
        val addSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            // The name and the single Throwable parameter must both match, otherwise the result is
            // null.
            addSuppressedMethod = throwableMethods.firstOrNull { method -> method.name == "addSuppressed" && method.parameterTypes.size == 1 && method.parameterTypes[0] == Throwable::class.java }
            @Suppress("UNUSED_VARIABLE")
            val getSuppressedMethod = throwableMethods.firstOrNull{ method -> method.name == "getSuppressed" }
        }
    }
}

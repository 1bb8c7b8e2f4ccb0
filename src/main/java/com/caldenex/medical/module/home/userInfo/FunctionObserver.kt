/*
 * Adapts a plain one-argument Kotlin function into a LiveData Observer; onChanged just invokes it,
 * and equality and hashing follow the wrapped function.
 */
package com.caldenex.medical.module.home.userInfo

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>,
    FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Matches any observer that exposes the same delegate function.
        return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}

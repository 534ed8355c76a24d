/*
 * Wraps a one-argument function as a lifecycle Observer that passes each value to it. Equality and
 * hash come from the wrapped function, so two adapters around the same function count as one
 * observer.
 */
package com.raltebex.pms.ui.updateDetails

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class SamObserverAdapter(private val function: Function1<Any?, Unit>) :
    Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter
            && other.getFunctionDelegate() == getFunctionDelegate()

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}

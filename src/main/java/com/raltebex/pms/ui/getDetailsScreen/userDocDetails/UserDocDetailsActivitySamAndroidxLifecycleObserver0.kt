/*
 * Adapts a one-argument Kotlin function into a LiveData Observer and passes each changed value
 * straight to that function.
 */
package com.raltebex.pms.ui.getDetailsScreen.userDocDetails

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class UserDocDetailsActivitySamAndroidxLifecycleObserver0(
	private val function: Function1<Any, Unit>
) : Observer<Any>, FunctionAdapter
{
    override fun onChanged(p0: Any) {
        function.invoke(p0)
    }

    // Equality and hashCode both follow the wrapped function, so two adapters around the same
    // function count as one observer.
    override fun equals(other: Any?): Boolean = other is Observer<*> &&
        other is FunctionAdapter &&
        functionDelegate == other.functionDelegate

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = functionDelegate.hashCode()

}

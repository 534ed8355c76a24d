/*
 * Wraps an activity as a function that returns that activity's ViewModelStore each time it is
 * invoked.
 */
package com.raltebex.pms.ui.getDetailsScreen.userPassDetailsScreen

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreProvider(
    private val activity: ComponentActivity

) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}

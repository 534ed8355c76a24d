/*
 * Wraps an activity as a function that returns the activity's default ViewModelProvider.Factory on
 * every call.
 */
package com.raltebex.pms.ui.getDetailsScreen.userPassDetailsScreen

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class DefaultViewModelFactory(
    private val activity: ComponentActivity

) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

/*
 * Supplies the activity's default ViewModelProvider.Factory on demand, reading it each time invoke
 * runs rather than once when built.
 */
package com.raltebex.pms.ui.getDetailsScreen.userDocDetails

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class UserDocDetailsActivitySpecialInlinedViewModelsDefault1(
	private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory
{
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

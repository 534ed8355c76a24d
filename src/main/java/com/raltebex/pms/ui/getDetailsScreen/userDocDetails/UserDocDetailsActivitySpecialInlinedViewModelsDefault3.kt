/*
 * Yields CreationExtras for building a ViewModel from an optional producer, using the activity's
 * defaults in their place when needed.
 */
package com.raltebex.pms.ui.getDetailsScreen.userDocDetails

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class UserDocDetailsActivitySpecialInlinedViewModelsDefault3(
	private val function: (() -> CreationExtras?)?,
	private val activity: ComponentActivity
) : () -> CreationExtras
{
    override fun invoke(): CreationExtras {
        // The fallback applies in two cases: the producer is null, or the producer runs but
        // returns null.
        return function?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}

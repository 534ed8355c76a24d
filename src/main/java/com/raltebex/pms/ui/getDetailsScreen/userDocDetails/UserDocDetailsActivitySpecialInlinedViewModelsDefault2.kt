/*
 * Supplies the activity's ViewModelStore when invoked, so ViewModels obtained through it are kept
 * in that activity's store.
 */
package com.raltebex.pms.ui.getDetailsScreen.userDocDetails

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class UserDocDetailsActivitySpecialInlinedViewModelsDefault2(
	private val activity: ComponentActivity
) : () -> ViewModelStore
{
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

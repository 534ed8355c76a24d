/*
 * Zero-argument function that returns the activity's default ViewModelProvider.Factory each time
 * it is called, so the factory is read at call time.
 */
package com.raltebex.pms.ui.updateDetails

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ViewModelFactoryLambda1(val activity: ComponentActivity) :
    Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

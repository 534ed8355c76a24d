/*
 * Zero-argument function that returns the activity's ViewModelStore when called, so the store is
 * read at call time.
 */
package com.raltebex.pms.ui.updateDetails

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ViewModelStoreLambda2(val activity: ComponentActivity) :
    Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

package com.raltebex.pms.ui.updateDetails

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * Supplies the CreationExtras handed to the factory when the ViewModel is created; the producer
 * itself may be null.
 */
class ViewModelExtrasLambda2(val extrasProducer: Function0<CreationExtras?>?, val activity: ComponentActivity) :
    Lambda<CreationExtras>(0),
    Function0<CreationExtras> {
    // Falls back to the activity's default extras when no producer is given or it yields none
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}

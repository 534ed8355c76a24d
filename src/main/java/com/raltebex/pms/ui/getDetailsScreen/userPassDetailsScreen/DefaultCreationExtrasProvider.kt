/*
 * Supplies CreationExtras for building a ViewModel: the producer's result when one is given,
 * otherwise the activity's default extras.
 */
package com.raltebex.pms.ui.getDetailsScreen.userPassDetailsScreen

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class DefaultCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: activity.defaultViewModelCreationExtras
}

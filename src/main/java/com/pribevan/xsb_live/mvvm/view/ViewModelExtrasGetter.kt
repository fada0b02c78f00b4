/*
 * Supplies CreationExtras for a ViewModel lookup. It uses the producer's result when a producer is
 * given and otherwise the activity's default extras.
 */
package com.pribevan.xsb_live.mvvm.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasGetter(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}

/*
 * Returns the activity's default ViewModel factory every time it is invoked, never a custom one.
 */
package com.pribevan.xsb_live.mvvm.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer7(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}

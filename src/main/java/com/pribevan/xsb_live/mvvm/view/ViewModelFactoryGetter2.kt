/*
 * Returns the activity's default ViewModelProvider.Factory, read on each invoke rather than at
 * construction.
 */
package com.pribevan.xsb_live.mvvm.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryGetter2(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

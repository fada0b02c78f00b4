/*
 * Supplies the activity's view binding on demand: each call inflates a new
 * ActivityInteractiveLiveBinding from the activity's layout inflater.
 */
package com.pribevan.xsb_live.mvvm.view

import com.pribevan.xsb_live.databinding.ActivityInteractiveLiveBinding

class InteractiveLiveBindingInflater(private val activity: InteractiveLiveActivity) :
    () -> ActivityInteractiveLiveBinding {
    override fun invoke(): ActivityInteractiveLiveBinding {
        return ActivityInteractiveLiveBinding.inflate(activity.layoutInflater)
    }
}

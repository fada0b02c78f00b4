/*
 * A no-argument variant that only reports success to the given task post type.
 */
package com.pribevan.xsb_live.mvvm.view

import com.pribevan.xsb_live.mvvm.view.adapter.LiveTaskAdapterPostType

class InteractiveLiveSuccessAction(private val type: LiveTaskAdapterPostType) : () -> Unit{
    override fun invoke() {
        type.success()
    }
}

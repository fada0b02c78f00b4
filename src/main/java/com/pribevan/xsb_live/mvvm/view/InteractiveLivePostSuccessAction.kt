/*
 * Post-result callback that ignores the result and marks the task post type successful.
 */
package com.pribevan.xsb_live.mvvm.view

import com.pribevan.xsb_live.mvvm.view.adapter.LiveTaskAdapterPostType

class InteractiveLivePostSuccessAction(private val type: LiveTaskAdapterPostType) : (Any?) -> Unit{
    override fun invoke(result: Any?) {
        type.success()
    }
}

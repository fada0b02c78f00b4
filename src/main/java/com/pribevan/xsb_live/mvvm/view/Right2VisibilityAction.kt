/*
 * Shows binding.right2 on true and sets it to GONE on false, so it frees its layout space.
 */
package com.pribevan.xsb_live.mvvm.view

import android.view.View

class Right2VisibilityAction( private val activity: InteractiveLiveActivity)  : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        activity.binding.right2.visibility = if (it) View.VISIBLE else View.GONE
    }
}

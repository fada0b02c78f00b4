/*
 * Shows binding.right1 on true and sets it to GONE on false, so it frees its layout space.
 */
package com.pribevan.xsb_live.mvvm.view

import android.view.View

class Right1VisibilityAction(  private val activity: InteractiveLiveActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        activity.binding.right1.visibility = if (it) View.VISIBLE else View.GONE
    }
}

/*
 * Shows binding.right3 on true and sets it to GONE on false, so it frees its layout space.
 */
package com.pribevan.xsb_live.mvvm.view

import android.view.View

class Right3VisibilityAction ( private val activity: InteractiveLiveActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        activity.binding.right3.visibility = if (it) View.VISIBLE else View.GONE
    }
}

/*
 * Hide callback for the float window; it accepts the view and does nothing.
 */
package com.pribevan.xsb_live.mvvm.view

import android.view.View

object InteractiveLiveEasyFloatHideAction : (View) -> Unit{
    override fun invoke(view: View) {  }
}

/*
 * Show callback for the float window that ignores the given view.
 */
package com.pribevan.xsb_live.mvvm.view

import android.view.View

object InteractiveLiveEasyFloatShowAction : (View) -> Unit{
    override fun invoke(view: View) {  }
}

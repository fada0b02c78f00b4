/*
 * Creation result callback; success flag, message and view are all ignored.
 */
package com.pribevan.xsb_live.mvvm.view

import android.view.View

object InteractiveLiveEasyFloatResultAction : (Boolean, String?, View?) -> Unit{
    override fun invoke(success: Boolean, msg: String?, view: View?) {  }
}

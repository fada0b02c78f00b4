/*
 * Error callback that toasts the message if present; the code is ignored.
 */
package com.pribevan.xsb_live.mvvm.view

import com.pribevan.utils.toast

object InteractiveLiveToastAction : (String?, Int) -> Unit{
    override fun invoke(msg: String?, code: Int) {
        msg?.apply { toast() }
    }
}

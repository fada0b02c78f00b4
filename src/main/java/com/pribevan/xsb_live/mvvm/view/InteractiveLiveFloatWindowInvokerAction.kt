/*
 * A no-argument action with an empty body, usable as a do-nothing invoker.
 */
package com.pribevan.xsb_live.mvvm.view

object InteractiveLiveFloatWindowInvokerAction : () -> Unit{
    override fun invoke() {  }
}

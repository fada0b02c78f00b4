/*
 * Click handler for likes that accepts any value and does nothing.
 */
package com.pribevan.xsb_live.mvvm.view

object InteractiveLiveClickLikeAction : (Any?) -> Unit{
    override fun invoke(value: Any?) {  }
}

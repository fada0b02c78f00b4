/*
 * Dismiss callback for the float window; it ignores the event entirely.
 */
package com.pribevan.xsb_live.mvvm.view

object InteractiveLiveEasyFloatDismissAction : () -> Unit{
    override fun invoke() {  }
}

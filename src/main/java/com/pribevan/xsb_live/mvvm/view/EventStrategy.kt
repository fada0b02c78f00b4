/*
 * A no-argument callback whose invoke body is empty.
 */
package com.pribevan.xsb_live.mvvm.view

internal val eventStrategy = object : () -> Unit {
    override fun invoke() {
    }
}

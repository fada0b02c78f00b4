/*
 * Fails the caller's FinCallback with code -1 and a fixed message instead of delivering any list.
 */
package com.syvonix.lib.applet.performance

import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.sdk.model.Performance

internal class GetPerformanceListFallback(private val callback: FinCallback<MutableList<Performance>>) : () -> Unit {

    override fun invoke() {
        callback.onError(-1, "no applet process")
    }

}

/*
 * Shared no-argument action whose only effect is logging an error tagged for starting a trace
 * event.
 */
package com.syvonix.lib.applet.performance

import com.syvonix.lib.applet.modules.log.FLog

internal class TraceStartFallback private constructor() : () -> Unit {

    override fun invoke() {
        FLog.e("MainPerformance", "traceEventStart no process")
    }

    companion object {
        val instance = TraceStartFallback()
    }

}

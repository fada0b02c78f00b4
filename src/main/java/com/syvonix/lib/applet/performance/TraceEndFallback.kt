/*
 * Shared no-argument action whose only effect is logging an error tagged for ending a trace event.
 */
package com.syvonix.lib.applet.performance

import com.syvonix.lib.applet.modules.log.FLog

internal class TraceEndFallback private constructor() : () -> Unit {

    override fun invoke() {
        FLog.e("MainPerformance", "traceEventEnd no process")
    }

    companion object {
        val instance = TraceEndFallback()
    }

}

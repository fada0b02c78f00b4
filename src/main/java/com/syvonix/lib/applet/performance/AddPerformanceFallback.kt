/*
 * Shared no-argument action whose only effect is logging an error tagged for adding a performance
 * record.
 */
package com.syvonix.lib.applet.performance

import com.syvonix.lib.applet.modules.log.FLog

internal class AddPerformanceFallback private constructor() : () -> Unit {

    override fun invoke() {
        FLog.e("MainPerformance", "traceEvent no process")
    }

    companion object {
        val instance = AddPerformanceFallback()
    }

}

/*
 * Sends a JSON performance record to the applet process handle it receives, with end as the event
 * kind, beside the start and empty kinds.
 */
package com.syvonix.lib.applet.performance

import com.syvonix.lib.applet.ipc.AppletIpcManager
import com.syvonix.lib.applet.ipc.AppletProcessApi

internal class TraceEndAction(private val params: String) : (AppletProcessApi) -> Unit {

    override fun invoke(request: AppletProcessApi) {
        sendTraceEnd(request)
    }

    private fun sendTraceEnd(request: AppletProcessApi) {
        AppletIpcManager.instance.sendPerformanceEvent(request, "end", params)
    }

}

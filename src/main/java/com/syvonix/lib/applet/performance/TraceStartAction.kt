/*
 * Sends a JSON performance record to the applet process handle it receives, with start as the
 * event kind, beside the end and empty kinds.
 */
package com.syvonix.lib.applet.performance

import com.syvonix.lib.applet.ipc.AppletIpcManager
import com.syvonix.lib.applet.ipc.AppletProcessApi

internal class TraceStartAction(private val params: String) : (AppletProcessApi) -> Unit {

    override fun invoke(request: AppletProcessApi) {
        sendTraceStart(request)
    }

    private fun sendTraceStart(request: AppletProcessApi) {
        AppletIpcManager.instance.sendPerformanceEvent(request, "start", params)
    }

}

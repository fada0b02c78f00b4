/*
 * Sends a JSON performance record to the applet process handle it receives, passing an empty event
 * kind where the trace actions pass start or end.
 */
package com.syvonix.lib.applet.performance

import com.syvonix.lib.applet.ipc.AppletIpcManager
import com.syvonix.lib.applet.ipc.AppletProcessApi

internal class AddPerformanceAction(private val params: String) : (AppletProcessApi) -> Unit {

    override fun invoke(request: AppletProcessApi) {
        sendPerformance(request)
    }

    private fun sendPerformance(request: AppletProcessApi) {
        AppletIpcManager.instance.sendPerformanceEvent(request, "", params)
    }

}

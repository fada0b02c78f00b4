/*
 * Asks the applet process for its performance records and relays the reply to a FinCallback,
 * decoding the JSON text into a mutable list.
 */
package com.syvonix.lib.applet.performance

import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.ipc.AppletIpcManager
import com.syvonix.lib.applet.ipc.AppletProcessApi
import com.syvonix.lib.applet.ipc.IpcCallback
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.sdk.model.Performance

internal class GetPerformanceListAction(private val callback: FinCallback<MutableList<Performance>>) : (AppletProcessApi) -> Unit {

    override fun invoke(request: AppletProcessApi) {
        requestPerformanceList(request)
    }

    private fun requestPerformanceList(request: AppletProcessApi) {
        AppletIpcManager.instance.getPerformanceList(request, object : IpcCallback.Stub() {

            // A cancel is not forwarded, so in that case the caller's callback gets neither a
            // result nor an error.
            override fun onCancel() {

            }

            override fun onError(code: Int, errMsg: String?) {
                callback.onError(code, errMsg)
            }

            override fun onSuccess(data: String) {
                // The token keeps the element type, so Gson builds Performance objects rather than
                // maps.
                callback.onSuccess(gSon.fromJson<MutableList<Performance>>(data, PerformanceListToken().type))
            }

        })
    }

}

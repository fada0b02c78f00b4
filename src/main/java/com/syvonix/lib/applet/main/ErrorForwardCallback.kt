/*
 * Bridges a FinSimpleCallback<String> to an IResultCallback: each result or error runs the base
 * handler first and then goes to the remote callback, with any exception from that call printed
 * and swallowed.
 */
package com.syvonix.lib.applet.main

import com.syvonix.lib.applet.ipc.IResultCallback
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback

internal class ErrorForwardCallback(private val callback: IResultCallback) : FinSimpleCallback<String>() {

    override fun onSuccess(result: String) {
        super.onSuccess(result)
        try {
            callback.onSuccess(result)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(code: Int, message: String?) {
        super.onError(code, message)
        try {
            // A null message is sent on as an empty string.
            callback.onError(code, message ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

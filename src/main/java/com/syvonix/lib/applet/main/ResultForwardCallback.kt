/*
 * Forwards a FinSimpleCallback<String> result or error to an optional IResultCallback without
 * calling the base handlers; a null callback drops both, and exceptions from the forward call are
 * printed.
 */
package com.syvonix.lib.applet.main

import com.syvonix.lib.applet.ipc.IResultCallback
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback

internal class ResultForwardCallback(private val callback: IResultCallback?) : FinSimpleCallback<String>() {

    override fun onSuccess(result: String) {
        try {
            callback?.onSuccess(result)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(code: Int, message: String?) {
        try {
            callback?.onError(code, message)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Passes each value received, null included, to IResultCallback.onSuccess, printing any exception
 * that call throws; the web subscribe task answers through it.
 */
package com.syvonix.lib.applet.main

import android.webkit.ValueCallback
import com.syvonix.lib.applet.ipc.IResultCallback

internal class WebValueForwardCallback(private val callback: IResultCallback) : ValueCallback<String> {
    override fun onReceiveValue(result: String?) {
        try {
            callback.onSuccess(result)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

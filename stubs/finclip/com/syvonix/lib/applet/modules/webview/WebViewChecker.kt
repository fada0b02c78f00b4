// Stand-in for the mini-program SDK's check that a system WebView can be created.
package com.syvonix.lib.applet.modules.webview

import android.webkit.ValueCallback
import android.webkit.WebView
import com.syvonix.lib.applet.utils.CurrentContextHolder

class WebViewChecker {
    fun checkAvailable(callback: ValueCallback<Boolean>) {
        val context = CurrentContextHolder.getCurrentContext()
        val available = context != null && try {
            WebView(context).destroy()
            true
        } catch (t: Throwable) {
            false
        }
        callback.onReceiveValue(available)
    }
}

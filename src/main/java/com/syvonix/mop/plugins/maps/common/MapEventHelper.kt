package com.syvonix.mop.plugins.maps.common

import android.webkit.ValueCallback
import com.syvonix.lib.applet.modules.log.FLog

/** The callback a map event's delivery to the applet reports to: the page's answer is logged. */
object MapEventHelper {
    private const val TAG = "MapEventHelper"

    @JvmStatic
    fun createCallback(event: String, params: String, viewId: Int?): ValueCallback<String> =
        ValueCallback { value -> FLog.d(TAG, "$event($params, $viewId) -> $value") }
}

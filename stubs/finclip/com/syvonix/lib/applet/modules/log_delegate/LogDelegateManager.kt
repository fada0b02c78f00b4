// Stand-in for the mini-program SDK's hook that hands applet logs and performance records to the host app.
package com.syvonix.lib.applet.modules.log_delegate

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.sdk.model.Performance

class LogDelegateManager private constructor() {
    interface LogDelegate {
        fun onPerformance(appInfo: FinAppInfo, performance: Performance)
    }

    var delegate: LogDelegate? = null

    fun recordPerformance(appInfo: FinAppInfo, performance: Performance) {
        delegate?.onPerformance(appInfo, performance)
    }

    companion object {
        @JvmStatic
        val instance: LogDelegateManager by lazy { LogDelegateManager() }
    }
}

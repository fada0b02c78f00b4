// Stand-in for the mini-program SDK's log settings.
package com.syvonix.lib.applet.modules.log

import com.syvonix.xlog.XLogLevel

data class FLogConfig(
    var enableLog: Boolean = false,
    var logLevel: Int = XLogLevel.LEVEL_INFO,
    var logDir: String? = null
)

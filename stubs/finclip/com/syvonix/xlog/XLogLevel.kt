// Stand-in for the mini-program SDK's log levels (lower is more verbose).
package com.syvonix.xlog

object XLogLevel {
    const val LEVEL_VERBOSE = 0
    const val LEVEL_DEBUG = 1
    const val LEVEL_INFO = 2
    const val LEVEL_WARNING = 3
    const val LEVEL_ERROR = 4
    const val LEVEL_NONE = 5
}

// Stand-in for the mini-program SDK's applet build types.
package com.syvonix.lib.applet.modules.store

enum class FinAppletType(val value: String) {
    RELEASE("release"),
    TRIAL("trial"),
    TEMPORARY("temporary"),
    REVIEW("review"),
    DEVELOPMENT("development"),
    REMOTE_DEBUG("remoteDebug");

    companion object {
        @JvmStatic
        fun parse(value: String?): FinAppletType = values().firstOrNull { it.value == value } ?: RELEASE
    }
}

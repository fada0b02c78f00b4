// Stand-in for the mini-program SDK's check of optional runtime features for an applet.
package com.syvonix.lib.applet.support.checker

object SupportChecker {
    /** Applets here read their files from their unpacked package on disk, which is always supported. */
    @JvmStatic
    fun isSupported(appId: String?): Boolean = !appId.isNullOrEmpty()
}

// Stand-in for the mini-program SDK's (name-obfuscated) package-mode check: a(appId) tells whether the
// applet's files are read through its local package folder (see utils.x0/y0).
package com.syvonix.lib.applet.m.a

import com.syvonix.lib.applet.support.checker.SupportChecker

@Suppress("ClassName")
object a_2 {
    @JvmStatic
    fun a(appId: String?): Boolean = SupportChecker.isSupported(appId)
}

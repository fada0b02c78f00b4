// Stand-in for the mini-program SDK's vConsole (in-page debug console) switches.
package com.syvonix.lib.applet.page.view.vconsole

import android.app.Activity
import com.syvonix.lib.applet.main.FinAppHomeActivity

object VConsoleChecker {
    /** The console is offered only to applets run with the debug flag. */
    @JvmStatic
    fun isEnabled(activity: Activity): Boolean =
        (activity as? FinAppHomeActivity)?.finAppletContainer?.getFinAppConfig()?.isDebugMode == true
}

object VConsoleHelper {
    /** This runtime shows the console inside the page, never as a separate panel. */
    @JvmStatic
    fun isStandaloneVConsole(activity: Activity): Boolean = false
}

/** Turns the page's console on and lets it see published events. */
class VConsoleManager(private val activity: FinAppHomeActivity) {
    var isInitialized = false
        private set

    fun initVConsole() {
        isInitialized = true
        activity.finAppletContainer.evaluatePageJavascript("window.__fcjs_vconsole = true")
    }

    /** Returns true when the console consumed the event; this one only watches. */
    fun interceptPublish(event: String?, params: String?, viewIds: String?): Boolean = false
}

// Stand-in for the mini-program SDK's applet launcher: start() shows the applet from its local package in
// the activity's container (no store download, framework or certificate steps here).
package com.syvonix.lib.applet.main.launch

import com.syvonix.lib.applet.main.FinAppHomeActivity

abstract class BaseLauncher(protected val activity: FinAppHomeActivity) {
    open fun start() {
        activity.finAppletContainer.launch()
    }
}

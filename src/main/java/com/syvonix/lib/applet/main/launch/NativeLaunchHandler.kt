/*
 * Calls start() in its initializer, so constructing this handler begins the launch.
 */
package com.syvonix.lib.applet.main.launch

import com.syvonix.lib.applet.main.FinAppHomeActivity

internal class NativeLaunchHandler(
    activity: FinAppHomeActivity
) : LaunchHandler(activity) {

    init {
        start()
    }

}

/*
 * Constructing this handler immediately triggers start() from its init block.
 */
package com.syvonix.lib.applet.main.launch

import com.syvonix.lib.applet.main.FinAppHomeActivity

internal class RetryLaunchHandler(
    activity: FinAppHomeActivity
) : LaunchHandler(activity) {

    init {
        start()
    }

}

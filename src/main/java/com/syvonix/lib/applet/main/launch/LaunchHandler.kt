/*
 * Abstract base that ties BaseLauncher to a FinAppHomeActivity for each handler below.
 */
package com.syvonix.lib.applet.main.launch

import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.launch.BaseLauncher

internal abstract class LaunchHandler(
    activity: FinAppHomeActivity
) : BaseLauncher(activity)

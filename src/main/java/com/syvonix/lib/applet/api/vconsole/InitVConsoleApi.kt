/*
 * Handles "initVConsole". When VConsoleChecker enables it for this activity, it asks the
 * container's vConsole manager to initialize and reports success with a null result. Otherwise it
 * fails with no details.
 */
package com.syvonix.lib.applet.api.vconsole

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.page.view.vconsole.VConsoleChecker
import org.json.JSONObject

class InitVConsoleApi(private val activity: FinAppHomeActivity) : BaseApi(activity) {

    companion object {}

    override fun apis(): Array<String> {
        return arrayOf("initVConsole")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "initVConsole" -> {
                if (VConsoleChecker.isEnabled(activity)) {
                    activity.finAppletContainer.getVConsoleManager().initVConsole()
                    callback.onSuccess(null)
                } else {
                    callback.onFail()
                }
            }
        }
    }
}

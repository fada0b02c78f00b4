// Stand-in for the mini-program SDK's hook a host may give to make the applets' network requests itself.
package com.syvonix.lib.applet.sdk.api

import org.json.JSONObject

interface IAppletNetWorkRequestHandler {
    fun request(appId: String, params: JSONObject, callback: (statusCode: Int, body: String?, error: String?) -> Unit)
}

/*
 * Serves "getUserProfile" in three steps. It first asks AppletScopeManager for "scope.userInfo",
 * then checks that a profile handler class is configured, and only then forwards the request over
 * IPC to the AIDL server. The server's reply is relayed to the caller's callback: JSON text
 * becomes a success, and a failure or null data becomes an apiFail result.
 */
package com.syvonix.lib.applet.api.userprofile

import android.content.Context
import com.syvonix.lib.applet.api.ApiHost
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiUnimplemented
import com.syvonix.lib.applet.api.authDeny
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.ipc.IpcCallback
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.common.gSon
import org.json.JSONObject

class GetUserProfileApi(context: Context, private val host: ApiHost) : BaseApi(context) {

    companion object {}

    override fun apis(): Array<String> = arrayOf("getUserProfile")

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "getUserProfile" -> requestUserProfile(event, param, callback)
        }
    }

    private fun requestUserProfile(event: String, param: JSONObject, callback: ICallback) {
        val appContext = host.appContext
        // 权限检查
        AppletScopeManager(context, appContext.appId ?: "").requestScope(ScopeRequest().apply {
            addScope("scope.userInfo")
            alwaysRequest = true
        }) {
            // A denied scope ends with authDeny, and the early return skips the config check and
            // the IPC call.
            if (!it) {
                callback.authDeny(event)
                return@requestScope
            }

            // A null or empty handler class name is reported as unimplemented before any IPC call
            // is made.
            if (appContext.finAppConfig.getUserProfileHandlerClass.isNullOrEmpty()) {
                callback.apiUnimplemented(event)
                return@requestScope
            }

            host.invokeAidlServerApi("getUserProfile") { aidlServer ->
                aidlServer.getUserProfile(appContext.appId, gSon.toJson(appContext.finAppInfo), object : IpcCallback.Stub() {
                    override fun onCancel() {
                    }

                    override fun onFailure(errorCode: Int, errorMsg: String?) {
                        // A null or empty message falls back to the default failure text, and
                        // errorCode is never passed on.
                        if (errorMsg.isNullOrEmpty()) {
                            callback.onFail(apiFail(event))
                        } else {
                            callback.onFail(apiFail(event, errorMsg))
                        }
                    }

                    override fun onSuccess(data: String?) {
                        if (data != null) {
                            // data must be JSON object text. Malformed text makes JSONObject
                            // throw, and this code does not catch it.
                            callback.onSuccess(JSONObject(data))
                        } else {
                            callback.onFail(apiFail(event))
                        }
                    }
                })
            }
        }
    }
}

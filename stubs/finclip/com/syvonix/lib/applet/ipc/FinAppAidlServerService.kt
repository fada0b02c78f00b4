// Stand-in for the mini-program SDK's host-side AIDL service ("<package>.action.APP_AIDL_SERVER") that applet
// screens bind to: keeps their callbacks, answers transition animations and asks the host for user profiles.
package com.syvonix.lib.applet.ipc

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.FinAppBaseActivity
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog

class FinAppAidlServerService : Service() {

    override fun onBind(intent: Intent?): IBinder = server

    /** Host-side answer of getUserProfile: a class the host names in FinAppConfig.getUserProfileHandlerClass. */
    interface UserProfileHandler {
        fun getUserProfile(appInfo: FinAppInfo, callback: (profile: String?, error: String?) -> Unit)
    }

    companion object {
        private const val TAG = "FinAppAidlServer"

        /** The one server of this process; applet screens in the same process use it directly. */
        @JvmStatic
        val server: IFinAppAidlServer.Stub = object : IFinAppAidlServer.Stub() {
            override fun registerCallback(callback: IFinAppAidlCallback) = AppletIpcManager.instance.register(callback)

            override fun unregisterCallback(callback: IFinAppAidlCallback) = AppletIpcManager.instance.unregister(callback)

            /** No custom animations: every entry is 0, the platform default. */
            override fun getActivityTransitionAnim(): Map<String, Int> = mapOf(
                FinAppBaseActivity.MAP_KEY_TO_FRONT_ENTER_ANIM to 0,
                FinAppBaseActivity.MAP_KEY_TO_FRONT_EXIT_ANIM to 0,
                FinAppBaseActivity.MAP_KEY_TO_BACK_ENTER_ANIM to 0,
                FinAppBaseActivity.MAP_KEY_TO_BACK_EXIT_ANIM to 0
            )

            override fun getUserProfile(appId: String?, finAppInfoJson: String?, callback: IpcCallback) {
                val className = FinAppClient.finAppConfig?.getUserProfileHandlerClass
                val handler = runCatching {
                    Class.forName(className!!).getDeclaredConstructor().newInstance() as UserProfileHandler
                }.getOrNull()
                if (handler == null) {
                    callback.onFailure(-1, "getUserProfile handler not found")
                    return
                }
                val info = gSon.fromJson(finAppInfoJson, FinAppInfo::class.java) ?: FinAppInfo()
                handler.getUserProfile(info) { profile, error ->
                    if (profile != null) callback.onSuccess(profile) else callback.onFailure(-1, error)
                }
            }

            override fun onPerformanceEvent(appId: String?, performanceJson: String?) {
                FLog.d(TAG, "performance of $appId: $performanceJson")
            }
        }
    }
}

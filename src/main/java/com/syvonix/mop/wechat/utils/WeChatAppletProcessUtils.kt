/*
 * Brings the current applet's task to the foreground, whichever process makes the call.
 */
package com.syvonix.mop.wechat.utils

import android.content.Context

import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.main.FinAppHomeActivity

/**
 * 将小程序进程带到前台
 */
object WeChatAppletProcessUtils {
    fun moveAppletProcessToFront(context: Context) {
        // In the applet process, the applet's home activity moves its own task forward. Otherwise
        // the manager is asked to move the current applet's task, and nothing happens when no
        // applet id is set.
        if (FinAppClient.isFinAppProcess(context.applicationContext)) {
            (FinAppProcessClient.getAppletProcessActivity() as? FinAppHomeActivity)?.moveTaskToFront()
        } else {
            val appId = FinAppClient.appletApiManager.currentAppletId
            if (appId != null) {
                FinAppClient.appletApiManager.moveTaskToFront(appId)
            }
        }
    }
}

// Stand-in for the mini-program SDK's process-wide state on the applet side: config, running applets, user agent.
package com.syvonix.lib.applet.main

import android.app.Activity
import com.syvonix.lib.applet.client.FinAppConfig
import java.lang.ref.WeakReference

object FinAppEnv {
    @JvmStatic
    var finAppConfig: FinAppConfig = FinAppConfig()

    /** The applet in front, or null when none runs. */
    @JvmStatic
    var appContext: FinAppContext? = null

    @JvmStatic
    var userAgent: String? = null

    private val activities = linkedMapOf<String, WeakReference<Activity>>()

    /** Applets run in the app's own process here, so this side is always the applet side. */
    @JvmStatic
    fun isAppletProcess(): Boolean = true

    @JvmStatic
    fun register(appId: String, activity: Activity, context: FinAppContext) {
        activities.remove(appId)
        activities[appId] = WeakReference(activity)
        appContext = context
    }

    @JvmStatic
    fun unregister(appId: String, activity: Activity) {
        if (activities[appId]?.get() === activity) activities.remove(appId)
        if (appContext?.appId == appId) appContext = null
    }

    @JvmStatic
    fun getAppletActivity(appId: String?): Activity? = activities[appId]?.get()

    /** The applet activity started last that is still alive. */
    @JvmStatic
    fun getAppletActivity(): Activity? = activities.values.mapNotNull { it.get() }.lastOrNull()

    @JvmStatic
    fun runningAppIds(): List<String> = activities.filterValues { it.get() != null }.keys.toList()
}

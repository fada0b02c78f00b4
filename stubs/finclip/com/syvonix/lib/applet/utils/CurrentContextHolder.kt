// Stand-in for the mini-program SDK's holder of the application and the activity in front.
package com.syvonix.lib.applet.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.lang.ref.WeakReference

object CurrentContextHolder : Application.ActivityLifecycleCallbacks {
    private var application: Application? = null
    private var current: WeakReference<Activity>? = null

    @JvmStatic
    fun init(app: Application) {
        if (application === app) return
        application = app
        app.registerActivityLifecycleCallbacks(this)
    }

    /** The application, or null before init. */
    @JvmStatic
    fun getContext(): Context? = application

    /** The activity last resumed and not yet destroyed, else the application. */
    @JvmStatic
    fun getCurrentContext(): Context? = current?.get()?.takeIf { !it.isFinishing } ?: application

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        current = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (current?.get() === activity) current = null
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}

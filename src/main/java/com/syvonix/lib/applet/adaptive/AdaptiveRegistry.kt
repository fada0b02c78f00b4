/*
 * Keeps one adaptive object per home activity and drives its lifecycle hooks from application-wide
 * activity callbacks. register installs the callbacks, which pass only FinAppHomeActivity
 * instances through withHomeAdaptive or onActivityDestroyed0 and ignore every other activity.
 * getAdaptive lazily builds an adaptive chosen by device type and caches it in a weak map.
 * register has to run before a home activity is created, or that activity's onCreate hook is never
 * called.
 */
package com.syvonix.lib.applet.adaptive

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.syvonix.lib.applet.adaptive.car.CarAdaptive
import com.syvonix.lib.applet.adaptive.standard.StandardAdaptive
import com.syvonix.lib.applet.adaptive.tablet.TabletAdaptive
import com.syvonix.lib.applet.adaptive.television.TelevisionAdaptive
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.ext.isCar
import com.syvonix.lib.applet.modules.ext.isTablet
import com.syvonix.lib.applet.modules.ext.isTelevision
import java.util.WeakHashMap

internal object AdaptiveRegistry {

    /**
     * Weak keys keep the map from holding activities alive; destroyed home activities are also
     * removed explicitly.
     */
    private val adaptives = WeakHashMap<Activity, ActivityAdaptive>()

    /**
     * Each call registers a new callbacks object, so calling it twice delivers every hook twice.
     */
    fun register(context: Context) {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {
                // Even with an empty block, this call creates and caches the adaptive for a home
                // activity if none exists yet.
                withHomeAdaptive(activity) {
                }
            }

            override fun onActivityStarted(activity: Activity) {
                withHomeAdaptive(activity) {
                    it.onStart()
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                onActivityDestroyed0(activity)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                withHomeAdaptive(activity) {
                }
            }

            override fun onActivityStopped(activity: Activity) {
                withHomeAdaptive(activity) {
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                withHomeAdaptive(activity) {
                    it.onCreate(savedInstanceState)
                }
            }

            override fun onActivityResumed(activity: Activity) {
                withHomeAdaptive(activity) {
                }
            }
        })
    }

    private fun getOrCreateAdaptive(
        activity: Activity,
        factory: (Activity) -> ActivityAdaptive
    ): ActivityAdaptive {
        // The factory runs only on the first request for an activity; later calls return the
        // cached instance.
        var a = adaptives[activity]
        if (a == null) {
            a = factory(activity)
            adaptives[activity] = a
        }
        return a
    }

    private fun onActivityDestroyed0(activity: Activity) {
        if (activity is FinAppHomeActivity) {
            // Removal happens before onDestroy2, so a getAdaptive call made during onDestroy2
            // would build a fresh instance.
            val a = adaptives.remove(activity)
            a?.onDestroy2()
        }
    }

    private fun withHomeAdaptive(activity: Activity, block: (ActivityAdaptive) -> Unit) {
        val adaptive =
            if (activity !is FinAppHomeActivity) null else getAdaptive(activity)
        when {
            adaptive != null -> {
                block(adaptive)
            }
        }
    }

    fun getAdaptive(activity: FinAppHomeActivity): HomeAdaptive {
        return getOrCreateAdaptive(activity) {
            // Checks run in order, so a device matching both television and tablet gets
            // TelevisionAdaptive.
            when {
                isTelevision(activity) -> TelevisionAdaptive(activity)
                isCar(activity) -> CarAdaptive(activity)
                isTablet(activity) -> TabletAdaptive(activity)
                else -> StandardAdaptive(activity)
            }
        } as HomeAdaptive
    }
}

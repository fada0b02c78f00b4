/*
 * Tracks an activity's orientation, UI mode and smallest screen width, and turns configuration
 * changes into separate callbacks that subclasses override. onConfigurationChanged compares each
 * new value with the stored one, calls the matching hook with the new and old values, then stores
 * the new value, so a hook fires only when its value really changes. The lifecycle hooks are empty
 * here and are driven from outside the class.
 */
package com.syvonix.lib.applet.adaptive

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.main.FinAppBaseActivity

internal open class ActivityAdaptive(val activity: Activity) : ConfigHookFragment.ConfigChangeListener {

    /**
     * Construction requires a FragmentActivity, or the cast throws ClassCastException; getOrCreate
     * may add the fragment synchronously.
     */
    val hooker = ConfigHookFragment.getOrCreate(activity as FragmentActivity)

    val decorView: View
        get() = activity.window.decorView

    /**
     * Snapshot taken at construction and changed only by onConfigurationChanged.
     */
    var orientation: Int = activity.resources.configuration.orientation
        private set
    var uiMode: Int = activity.resources.configuration.uiMode
        private set

    /**
     * False for any activity other than FinAppBaseActivity, and also when any link in the config
     * chain is null.
     */
    val isFloatWindowMode: Boolean
        get() {
            if (activity is FinAppBaseActivity) {
                val finAppConfig = activity.appContext.finAppConfig
                return finAppConfig.uiConfig?.floatWindowConfig?.floatMode == true
            }
            return false
        }

    private var screenWidthDp = activity.resources.configuration.smallestScreenWidthDp

    open fun onCreate(savedInstanceState: Bundle?) {
        //NO-OP
    }

    open fun onOrientationChanged(
        newOrientation: Int,
        oldOrientation: Int
    ) = Unit

    open fun onUiModeChanged(newUiMode: Int, oldUiMode: Int) = Unit

    open fun onScreenWidthChanged(newWidthDp: Int, oldWidthDp: Int) = Unit

    override fun onConfigurationChanged(newConfig: Configuration) {
        val newOrientation = newConfig.orientation
        // The hook runs before the field updates, so inside it the property still holds the old
        // value; for example, going from 1 to 2 calls onOrientationChanged(2, 1) and then stores
        // 2.
        if (newOrientation != orientation) {
            onOrientationChanged(newOrientation, orientation)
            orientation = newOrientation
        }

        val newUiMode = newConfig.uiMode
        if (newUiMode != uiMode) {
            onUiModeChanged(newUiMode, uiMode)
            uiMode = newUiMode
        }

        val newWidthDp = newConfig.smallestScreenWidthDp
        if (newWidthDp != screenWidthDp) {
            onScreenWidthChanged(newWidthDp, screenWidthDp)
            screenWidthDp = newWidthDp
        }
    }

    open fun onDestroy2() {
        //NO-OP
    }

    open fun onStart() {
        //NO-OP
    }
}

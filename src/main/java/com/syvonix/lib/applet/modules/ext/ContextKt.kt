/*
 * Extension helpers on Context for the applet library. They cover string lookup through the
 * current activity, display and system-bar measurements, device type, night, RTL and permission
 * checks, receiver registration across API levels, and toasts handed to runOnMainThread. Most
 * helpers read the context's resources or system services on each call. The device type is the
 * exception: it is fetched once and kept in a file-level cache that every context shares. Several
 * helpers branch on whether the receiver is an Activity or a FinAppHomeActivity.
 */
package com.syvonix.lib.applet.modules.ext

import android.annotation.SuppressLint
import android.app.Activity
import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.webkit.WebView

import androidx.annotation.StringRes

import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.CurrentContextHolder
import com.syvonix.lib.applet.utils.ThemeModeUtil

/**
 * Filled by the first getDeviceType call and never reset, so later calls from any context return
 * that first value.
 */
private var deviceTypeInternal: Int? = null

internal fun Context.getLocalResString(@StringRes resId: Int): String {
    return try {
        // A receiver that is not an Activity is swapped for the holder's current context, falling
        // back to itself when that is null; any exception is logged and an empty string is
        // returned instead of throwing.
        val context = if (this !is Activity) CurrentContextHolder.getCurrentContext() else this
        (context ?: this).getString(resId)
    } catch (e: Exception) {
        FLog.d("getLocalResString", "getLocalResString exception, ${e.message}")
        ""
    }
}

internal val Context.currentAppId: String
    get() {
        // Only valid on FinAppHomeActivity: other contexts throw IllegalArgumentException, and a
        // null appId from the activity's appContext throws NullPointerException.
        if (this !is FinAppHomeActivity) {
            throw IllegalArgumentException("")
        }
        return appContext.appId ?: throw NullPointerException()
    }

internal fun Context.overridePendingTransition(enterAnim: Int, exitAnim: Int) {
    // Does nothing when the receiver is not an Activity.
    if (this is Activity) {
        overridePendingTransition(enterAnim, exitAnim)
    }
}

internal val Context.density: Float
    get() = resources.displayMetrics.density

internal fun Context.screenOrientation(): Int {
    // FinAppHomeActivity asks its applet container; other contexts use the resource configuration,
    // defaulting to portrait if resources or configuration are null.
    return if (this is FinAppHomeActivity) {
        finAppletContainer.orientation()
    } else {
        resources?.configuration?.orientation ?: Configuration.ORIENTATION_PORTRAIT
    }
}

internal fun Context.dp2pixelsF(dp: Number): Float {
    // Example: 16 dp at density 2.75 gives 44.0; dp2pixels truncates rather than rounds, so 10 dp
    // at density 2.75 gives 27.
    return dp.toFloat() * resources.displayMetrics.density
}

internal fun Context.dp2pixels(dp: Number): Int {
    return dp2pixelsF(dp).toInt()
}

internal fun Context.windowWidth(): Int {
    val dm = DisplayMetrics()
    return dm.apply {
        (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(dm)
    }.widthPixels
}

internal fun Context.windowHeight(): Int {
    val dm = DisplayMetrics()
    return dm.apply {
        (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(dm)
    }.heightPixels
}

internal fun Context.getStatusBarHeightInPixel(): Int {
    var h = 0
    val resources = resources
    val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
    // Returns 0 when the platform dimension is missing.
    if (resId > 0) {
        h = resources.getDimensionPixelSize(resId)

        val systemHeight = Resources.getSystem().getDimensionPixelSize(resId)
        val density = resources.displayMetrics.density
        val systemDensity = Resources.getSystem().displayMetrics.density
        // Rescales when the app density differs from the system density, rounding half away from
        // zero; e.g. 72 px at app density 3 and system density 2.75 gives 66.5, stored as 66,
        // which passes the 20dp check of 55 px.
        if (density != systemDensity) {
            val scaled = h * systemDensity / density
            h = (if (scaled >= 0) scaled + 0.5f else scaled - 0.5f).toInt()
        }
        // Heights below 20dp fall back to the system value, then to 25dp
        if (h < 20 * systemDensity) {
            h = systemHeight
        }
        // If even the system value is under 20dp, 25dp rounded is used instead: at system density
        // 2.75 that is 69 px.
        if (h < 20 * systemDensity) {
            h = (25 * systemDensity + 0.5f).toInt()
        }
    }

    return h
}

internal fun Context.getNavigationBarHeightInPixel(): Int {
    var h = 0
    val resources = resources
    val resId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    // Unlike the status bar height, no density rescaling or minimum is applied here.
    if (resId > 0) {
        h = resources.getDimensionPixelSize(resId)
    }

    return h
}

internal val Context.navBarInteractionMode: Int
    get() {
        // Looked up by name in the platform package; 0 is returned when the resource is absent.
        val resId = resources.getIdentifier("config_navBarInteractionMode", "integer", "android")
        return if (resId > 0) {
            resources.getInteger(resId)
        } else 0
    }

internal fun Context.createWebViewCompat(): WebView {
    return createWithConfigurationRestore { WebView(this) }
}

// Restores the resources configuration that was in place before the creator ran
internal fun <T> Context.createWithConfigurationRestore(creator: Context.() -> T): T {
    val originalConfiguration = resources.configuration
    // The copy is taken before creator runs, so the later updateConfiguration restores the values
    // from before, even if creating the object changed the resources configuration.
    val configuration = Configuration(originalConfiguration)
    val ret = creator()
    resources.updateConfiguration(configuration, null)
    return ret
}

internal val Context.isPhone: Boolean
    get() {
        val type = getDeviceType()
        // Phone is the fallback: any device not classed as car, television or tablet.
        return !isCar(type) && !isTelevision(type) && !isTablet(type)
    }

internal val Context.isCar: Boolean
    get() = isCar(getDeviceType())

internal val Context.isTablet: Boolean
    get() = isTablet(getDeviceType())

internal val Context.isTelevision: Boolean
    get() = isTelevision(getDeviceType())

private fun Context.isTablet(deviceType: Int): Boolean {
    // A tablet is a normal UI mode device whose screen layout size is large or bigger.
    return deviceType == Configuration.UI_MODE_TYPE_NORMAL
            && (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
}

private fun isCar(deviceType: Int): Boolean {
    return deviceType == Configuration.UI_MODE_TYPE_CAR
}

private fun isTelevision(deviceType: Int): Boolean {
    return deviceType == Configuration.UI_MODE_TYPE_TELEVISION
}

internal fun Context.getDeviceType(): Int {
    if (deviceTypeInternal == null) {
        // The mode type from UiModeManager is read only once and cached in deviceTypeInternal.
        deviceTypeInternal = ThreadUtils2.unsafeCast<UiModeManager>(getSystemService(Context.UI_MODE_SERVICE)!!).currentModeType
    }
    return deviceTypeInternal ?: throw NullPointerException()
}

internal fun Context.isNightMode(): Boolean {
    val nightModeFlags: Int = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
}

internal val Context.isDayMode: Boolean
    get() = !isNightMode()

internal val Context.configNightModeName: String
    get() {
        // Prefixing the context's hashCode keeps names from different contexts with the same mode
        // distinguishable.
        return "ctx(${hashCode()})-${resources.configuration.configNightModeName}"
    }

internal val Configuration.configNightModeName: String
    get() = ThemeModeUtil.getNightModeString(uiMode)

internal fun Context.isRtlMode(): Boolean {
    return resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
}

internal fun Context.isPermissionDeclared(permission: String): Boolean {
    val packageInfo: PackageInfo = packageManager.getPackageInfo(packageName,
        PackageManager.GET_PERMISSIONS)
    // Checks the package's requested permissions; a null list counts as not declared.
    return packageInfo.requestedPermissions?.contains(permission) ?: false
}

@SuppressLint("UnspecifiedRegisterReceiverFlag")
internal fun Context.registerReceiverCompat(
    receiver: BroadcastReceiver,
    filter: IntentFilter,
    broadcastPermission: String?,
    scheduler: Handler?
): Intent? {
    // From API 33 the receiver is registered with RECEIVER_EXPORTED; older APIs take no flag
    // argument, which is why the lint warning is suppressed.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        registerReceiver(receiver, filter, broadcastPermission, scheduler, Context.RECEIVER_EXPORTED)
    } else {
        registerReceiver(receiver, filter, broadcastPermission, scheduler)
    }
}

public fun Context.longToastOnUiThread(text: CharSequence) {
    // Each of the four toast helpers wraps its ToastHelper call in runOnMainThread; the variants
    // differ only in long or short duration and in text or resource id.
    runOnMainThread { ToastHelper.longToast(this, text) }
}

public fun Context.longToastOnUiThread(@StringRes resId: Int) {
    runOnMainThread { ToastHelper.longToast(this, resId) }
}

public fun Context.toastOnUiThread(text: CharSequence) {
    runOnMainThread { ToastHelper.toast(this, text) }
}

public fun Context.toastOnUiThread(@StringRes resId: Int) {
    runOnMainThread { ToastHelper.toast(this, resId) }
}

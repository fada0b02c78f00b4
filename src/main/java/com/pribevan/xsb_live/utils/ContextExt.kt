/*
 * Converts between dp and pixels using the context's display metrics, reads the screen size, opens
 * this app's system settings page, and builds a semicolon-separated user-agent string from
 * XSBCoreApplication and MyDeviceInfo values. The conversions are stateless, while userAgent and
 * the top-level screen size functions read the application singleton on every call.
 */
package com.pribevan.xsb_live.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.config.MyDeviceInfo
import java.util.Locale

fun Context.dp2Px(dp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        this.resources.displayMetrics
    )
}

/**
 * This needs its own JVM name because it and the extension below would otherwise compile to the
 * same static signature taking a Context and an int.
 */
@JvmName("contextDp2PxInt")
fun dp2PxInt(context: Context, dp: Int): Int = context.dp2PxInt(dp)

/**
 * The float result is truncated, not rounded: 10dp at density 2.625 gives 26.25 and returns 26.
 */
fun Context.dp2PxInt(dp: Int): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        this.resources.displayMetrics
    ).toInt()
}

fun Context.gotoSetting() {
    val packageName: String = this.packageName
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        data = Uri.fromParts("package", packageName, null)
    }
    startActivity(intent)
}

/**
 * Adding 0.5 before truncating rounds to the nearest value: 300px at density 2.75 is 109.09, which
 * returns 109.
 */
fun Context.px2dp(px: Int): Int {
    val scale = resources.displayMetrics.density
    return (px / scale + 0.5f).toInt()
}

fun Context.screenHeight(): Int {
    return this.resources.displayMetrics.heightPixels
}

fun Context.screenWidth(): Int {
    return this.resources.displayMetrics.widthPixels
}

/**
 * Fields are appended in a fixed order, each followed by a semicolon except the app name and the
 * channel.
 */
fun userAgent(): String {
    val buffer = StringBuffer()
    if (XSBCoreApplication.getInstance().appName != null) {
        buffer.append(XSBCoreApplication.getInstance().getAppName())
    }
    if (XSBCoreApplication.getInstance().getAppVersion() != null) {
        buffer.append(XSBCoreApplication.getInstance().getAppVersion())
        buffer.append(";")
    }

    buffer.append(MyDeviceInfo.getDeviceId())
    buffer.append(";")
    buffer.append(MyDeviceInfo.getDeviceName())
    buffer.append(";")
    buffer.append("Android;")
    buffer.append(MyDeviceInfo.getOsVersion())
    buffer.append(";")

    if (XSBCoreApplication.getInstance().getLanguage() != null) {
        buffer.append(Locale.getDefault().getLanguage())
        buffer.append(";")
    }
    if (!TextUtils.isEmpty(XSBCoreApplication.getInstance().getChannel())) {
        buffer.append(XSBCoreApplication.getInstance().getChannel())
    }
    // Drops one trailing semicolon, which is left over when the channel is empty, so a string
    // ending at the language or OS field loses its final separator.
    return buffer.toString().let { s ->
        if (s.endsWith(";")) {
            s.substring(0, s.lastIndex)
        } else {
            s
        }
    }
}

    /**
     * Reads the size through the application singleton, so no Context argument is needed.
     */
    fun screenHeight():Int{
        return XSBCoreApplication.getInstance().screenHeight()
    }
    fun screenWidth():Int{
        return XSBCoreApplication.getInstance().screenWidth()
    }

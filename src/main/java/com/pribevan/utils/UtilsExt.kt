package com.pribevan.utils

import android.content.res.Resources
import com.pribevan.xsb_core_net.application.XSBCoreApplication

/** dp to px on the app's display. */
fun dp(value: Float): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun dp(value: Int): Int = dp(value.toFloat())

@JvmName("floatDp")
fun Float.dp(): Int = dp(this)

@JvmName("intDp")
fun Int.dp(): Int = dp(this.toFloat())

val Float.dp: Int get() = dp(this)

val Int.dp: Int get() = dp(this.toFloat())

/** A short toast of this text on the app's context. */
@JvmName("stringToast")
fun String?.toast() = ToastUtils.showToast(XSBCoreApplication.getInstance(), this)

fun toast(msg: String?) = msg.toast()

/** A short toast shown at the top of the screen. */
@JvmName("stringToastTop")
fun String?.toastTop() {
    if (this.isNullOrEmpty()) return
    val t = android.widget.Toast.makeText(XSBCoreApplication.getInstance(), this, android.widget.Toast.LENGTH_SHORT)
    t.setGravity(android.view.Gravity.TOP or android.view.Gravity.CENTER_HORIZONTAL, 0, dp(80))
    t.show()
}

fun toastTop(msg: String?) = msg.toastTop()

fun String?.log() = LogUtils.log(this)

fun Any?.log(tag: String) = LogUtils.log(tag, this)

@JvmName("anyLog")
fun Any?.log() = LogUtils.log(this)

@JvmName("logMsg")
fun log(msg: String?) = msg.log()

fun logErr(msg: String?) { android.util.Log.e("LogUtils", msg ?: "null") }

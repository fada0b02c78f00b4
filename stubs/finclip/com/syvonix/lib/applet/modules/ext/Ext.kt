// Stand-in for the mini-program SDK's Kotlin extension helpers (null/blank fall-backs, casts, async runs, JSON lists).
package com.syvonix.lib.applet.modules.ext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import org.json.JSONArray
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.Future

@Suppress("UNCHECKED_CAST")
fun <T> Any.cast(): T = this as T

infix fun <T> T?.containIn(array: Array<out T>): Boolean = this != null && array.contains(this)

/** Iterates over a copy, so an action may add or remove listeners. */
fun <T> Iterable<T>.forEachItem(action: (T) -> Unit) = toList().forEach(action)

fun Context.getCurrentAppId(): String = currentAppId

inline fun String?.ifNullOrBlank(defaultValue: () -> String): String =
    if (isNullOrBlank()) defaultValue() else this

fun String?.nullToEmpty(): String = this ?: ""

fun String?.orDefault(defaultValue: String): String = if (isNullOrEmpty()) defaultValue else this

fun String?.orIfBlank(defaultValue: String): String = if (isNullOrBlank()) defaultValue else this

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Float?.orZero(): Float = this ?: 0f

fun Double?.orZero(): Double = this ?: 0.0

fun <T> T.runAsync(onError: ((Throwable) -> Unit)? = { it.printStackTrace() }, block: WeakTarget<T>.() -> Unit): Future<Unit> =
    AsyncUtils.runAsync(this, onError, block)

fun Bitmap?.toDrawable(context: Context?): Drawable? =
    if (this == null || context == null) null else android.graphics.drawable.BitmapDrawable(context.resources, this)

/** A JS array literal of the given ids, e.g. "[1,2]". */
fun String?.toJsArray(): String {
    if (this.isNullOrBlank()) return "[]"
    val trimmed = trim()
    return if (trimmed.startsWith("[")) trimmed else "[$trimmed]"
}

fun JSONArray.toStringList(): List<String> = (0 until length()).map { optString(it) }

/** Replaces the word "applet" in an SDK message by the host's own name for applets, when it sets one. */
fun String.withAppletText(appletText: String?): String =
    if (appletText.isNullOrBlank()) this else replace("小程序", appletText)

/** Holds a value weakly for a task that runs later. */
class WeakTarget<T>(val weakRef: WeakReference<T>)

/** Task wrapper that TaskExecutor submits. */
class FunctionTask<T>(private val function: () -> T) : Callable<T> {
    override fun call(): T = function()
}

object HandlerHolder {
    @JvmStatic
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
}

fun Context.runOnMainThread(block: Context.() -> Unit) = AsyncUtils.runOnMainThread(this, block)

object ToastHelper {
    @JvmStatic
    fun toast(context: Context, text: CharSequence) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun toast(context: Context, @StringRes resId: Int) = Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun longToast(context: Context, text: CharSequence) = Toast.makeText(context, text, Toast.LENGTH_LONG).show()

    @JvmStatic
    fun longToast(context: Context, @StringRes resId: Int) = Toast.makeText(context, resId, Toast.LENGTH_LONG).show()
}

/** Decides whether an optional SDK extension (such as the X5 core) may be used. */
object ExtHelper {
    @JvmStatic
    fun check(wanted: Boolean): Boolean = wanted
}

@Suppress("ClassName")
object r {
    /** Whether a stored value is a well-formed JSON document. */
    @JvmStatic
    fun c(json: String?): Boolean {
        if (json.isNullOrBlank()) return false
        return try {
            if (json.trim().startsWith("[")) JSONArray(json) else JSONObject(json)
            true
        } catch (e: Exception) {
            false
        }
    }
}

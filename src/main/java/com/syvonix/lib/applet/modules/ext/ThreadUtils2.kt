/*
 * Provides a main-thread check, a null-aware vararg membership test and an unchecked generic cast.
 */
package com.syvonix.lib.applet.modules.ext

import android.os.Looper

object ThreadUtils2 {

    @JvmStatic
    fun isMainThread() = Looper.getMainLooper().thread == Thread.currentThread()

    @JvmStatic
    fun <T> contains(value: T?, vararg array: T): Boolean {
        // A null value returns false even if the array holds null, and matching uses equals.
        if (value == null) return false
        @Suppress("LoopToCallChain")
        for (element in array) {
            if (element == value) {
                return true
            }
        }
        return false
    }

    /**
     * 不安全的类型强转, 慎用!!!
     */
    @JvmStatic
    fun <T> unsafeCast(obj: Any) = obj as T

}

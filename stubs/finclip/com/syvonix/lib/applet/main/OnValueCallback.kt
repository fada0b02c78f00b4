// Stand-in for the mini-program SDK's value callback and its adapters from the platform ValueCallback.
package com.syvonix.lib.applet.main

import android.webkit.ValueCallback

interface OnValueCallback<T> {
    fun onReceiveValue(value: T?)
}

/** Hands a value on to a platform ValueCallback; a null target drops it. */
open class ValueCallbackAdapter(private val callback: ValueCallback<String>?) : OnValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        callback?.onReceiveValue(value)
    }
}

class WebSubscribeCallbackAdapter(callback: ValueCallback<String>?) : ValueCallbackAdapter(callback)

class ServiceSubscribeCallbackAdapter(callback: ValueCallback<String>?) : ValueCallbackAdapter(callback)

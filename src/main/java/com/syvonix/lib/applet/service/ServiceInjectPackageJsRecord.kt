/*
 * Pairs a key with package script texts and the callback to notify; data-class equality compares
 * all three.
 */
package com.syvonix.lib.applet.service

import android.webkit.ValueCallback

data class ServiceInjectPackageJsRecord(private val key: String, private val packageJss: MutableList<String>, private val valueCallback: ValueCallback<String>) {

    /**
     * Returns the stored list itself, so changes made by callers alter this record.
     */
    fun getPackageJss(): MutableList<String> {
        return packageJss
    }

    fun getValueCallback(): ValueCallback<String> {
        return valueCallback
    }

}

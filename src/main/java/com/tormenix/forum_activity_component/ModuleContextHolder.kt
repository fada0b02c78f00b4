/*
 * Returns the core application instance as this module's Context on every read, without storing
 * it.
 */
package com.tormenix.forum_activity_component

import android.content.Context

import com.pribevan.xsb_core_net.application.XSBCoreApplication

internal object ModuleContextHolder {
    val context: Context
        get() = XSBCoreApplication.getInstance()
}

/*
 * Declares the contract for service-layer JavaScript engines, extending IBridge: initialisation,
 * loading service and package scripts, running code with or without a result callback, and
 * scheduling tasks on the engine.
 */
package com.syvonix.lib.applet.service

import android.os.Bundle
import android.webkit.ValueCallback

import androidx.annotation.ColorInt
import androidx.annotation.Keep

import com.syvonix.lib.applet.interfaces.IBridge
import com.syvonix.lib.applet.rest.model.Package

@Keep
interface IJSEngine : IBridge {

    /**
     * AppService calls this from its constructor, passing a Bundle with a boolean isGame entry.
     */
    fun init(params: Bundle)

    fun loadGameService()

    fun loadService()

    fun loadJsFile(path: String): String?

    fun isEnableAppletDebug(): Boolean

    fun loadJavaScript(js: String, url: String)

    fun loadJavaScript(js: String)

    fun loadPackageJs(packages: List<Package>, valueCallback: ValueCallback<String>)

    fun evaluateJavascript(js: String, valueCallback: ValueCallback<String>?)

    fun getEngineId(): String

    fun setWebViewBackgroundColor(@ColorInt color: Int)

    fun post(task: Runnable)

    fun postDelay(delay: Long, task: Runnable)

    fun cancel(task: Runnable)

    fun preLoadService()

    fun onGameConfigUpdate(params: String?)

    fun onGameServiceReady()

    fun onDestroy()

}

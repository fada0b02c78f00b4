/*
 * Wraps FLog with one formatter for each kind of SDK traffic or activity. Each formatter tags its
 * message with a constant from FLogCommonTag and puts the app id first. The three loggers for
 * incoming page, web view and service messages first ask handleSpecialLog whether to skip or
 * shorten the entry. They log the full params only when it returns false.
 */
package com.syvonix.lib.applet.modules.log

import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.main.o.c
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.xlog.XLogLevel

/**
 * 日志输出
 */

private fun handleSpecialLog(tag: String, appId: String?, type: String, event: String?): Boolean {

    // These four event names return true before anything is written, so callers log nothing for
    // them.
    when (event) {
        "custom_event_vdSyncBatch",
        "custom_event_vdSync",
        "reportApmMonitor",
        "addPerformance" -> return true
    }

    // Matching is by substring, so any type that contains publish anywhere is caught here.
    // Returning true stops the caller from logging a second time.
    if (type.contains("publish")) {
        // publish calls are logged without their params
        FLog.i(tag, "[appId=$appId] [type=$type] event:$event ")
        return true
    }

    return false
}

internal fun logPageToSdk(appId: String?, type: String, event: String?, params: String?) {
    // ignore log
    if (handleSpecialLog(FLogCommonTag.PAGE_TO_SDK, appId, type, event)) return

    FLog.i(FLogCommonTag.PAGE_TO_SDK, "[appId=$appId] [type=$type] event:$event params:$params")
}

internal fun logWebViewPageToSdk(appId: String?, type: String, event: String?, params: String?) {
    // ignore log
    if (handleSpecialLog(FLogCommonTag.WEB_VIEW_TO_SDK, appId, type, event)) return

    FLog.i(FLogCommonTag.WEB_VIEW_TO_SDK, "[appId=$appId] [type=$type] event:$event params:$params")
}

internal fun logServiceToSdk(appId: String?, type: String, event: String?, params: String?) {
    // ignore log
    if (handleSpecialLog(FLogCommonTag.SERVICE_TO_SDK, appId, type, event)) return

    FLog.i(FLogCommonTag.SERVICE_TO_SDK, "[appId=$appId] [type=$type] event:$event params:$params")
}

internal fun logSdkToPage(appId: String?, js: String?) {
    FLog.i(FLogCommonTag.SDK_TO_PAGE, "[appId=$appId] js:$js")
}

internal fun logSdkToWebViewPage(appId: String?, js: String?) {
    FLog.i(FLogCommonTag.SDK_TO_WEB_VIEW, "[appId=$appId] js:$js")
}

internal fun logAppletStatus(appId: String?, oldStatus: c, newStatus: c) {
    FLog.i(FLogCommonTag.APPLET_STATUS, "[appId=$appId] from ${c.a(oldStatus)} to ${c.a(newStatus)}")
}

internal fun logDownloadRequest(appId: String?, url: String) {
    FLog.i(FLogCommonTag.DOWNLOAD, "[appId=$appId] will download url:$url")
}

/**
 * Failures are logged at warn level and include the error text, while successes leave it out.
 */
internal fun logDownloadResponse(success: Boolean, appId: String?, url: String, fileName: String?, error: String?) {
    if (success) {
        FLog.i(FLogCommonTag.DOWNLOAD, "[appId=$appId] download success url:$url fileName:$fileName")
    } else {
        FLog.w(FLogCommonTag.DOWNLOAD, "[appId=$appId] download fail url:$url fileName:$fileName error:$error")
    }
}

internal fun logFinSdkInit(finAppConfig: FinAppConfig) {
    // Enablement and level are checked before toJson runs, so the config is only serialised when
    // an info entry could actually be written.
    if (FLog.isEnableLog && FLog.getLogLevel() <= XLogLevel.LEVEL_INFO) {
        FLog.i(FLogCommonTag.SDK_INIT, gSon.toJson(finAppConfig))
    }
}

internal fun logOfflinePackage(msg: String) {
    FLog.i(FLogCommonTag.OFFLINE_PACKAGE, msg)
}

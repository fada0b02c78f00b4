/*
 * Declares the hooks an event recorder receives for applet launch, show, hide, start, start
 * failure, close, page switches, sharing, element clicks, access exceptions, page and applet
 * errors, and custom data. Every hook starts with the same seven identity fields, followed by its
 * event-specific values. Listeners are registered through addCallback, and events held back for
 * later are fetched with loadEvents and removed with deleteEvents.
 */
package com.syvonix.lib.applet.report.event

import com.syvonix.lib.applet.db.entity.ReportEvent
import com.syvonix.lib.applet.modules.report.model.ExtDataEventInfo

/**
 * EventRecorder builds and dispatches an event for every hook here except onPageError and
 * onAppletError, which it leaves empty.
 */
interface Recorder {
    /**
     * A marker type with no members; each implementation decides which listeners it keeps, and
     * EventRecorder keeps only ReportCallback ones.
     */
    interface RecordListener

    /**
     * from is accepted here, but EventRecorder overwrites it with the running applet's value when
     * that applet is found.
     */
    fun onAppletLaunch(
        appId: String,
        appVersion: String,
        appType: Int,
        isDebug: Boolean,
        sessionId: String,
        userId: String,
        deviceId: String,
        time: Long,
        extData: ExtDataEventInfo,
        from: Int
    )

    /**
     * 监测从后台返回到前台
     */
    fun onAppletShow(
        appId: String,
        appVersion: String,
        appType: Int,
        isDebug: Boolean,
        sessionId: String,
        userId: String,
        deviceId: String,
        time: Long,
        extData: ExtDataEventInfo,
        from: Int
    )

    /**
     * 监测从前台切到后台
     */
    fun onAppletHide(
        appId: String,
        appVersion: String,
        appType: Int,
        isDebug: Boolean,
        sessionId: String,
        userId: String,
        deviceId: String,
        time: Long,
        extData: ExtDataEventInfo
    )

    /**
     * Unlike most hooks this one takes no extData, and loadTime is passed separately from the
     * event time.
     */
    fun onAppletStart(
        appId: String,
        appVersion: String,
        appType: Int,
        isDebug: Boolean,
        sessionId: String,
        userId: String,
        deviceId: String,
        loadTime: Long,
        path: String,
        time: Long,
        scene: String,
        referrer: String
    )

    /**
     * 监测小程序启动失败
     */
    fun onAppletStartFail(
        appId: String,
        appVersion: String,
        appType: Int,
        isDebug: Boolean,
        sessionId: String,
        userId: String,
        deviceId: String,
        errorMessage: String,
        time: Long
    )

    /**
     * 监测小程序关闭
     */
    fun onAppletClose(
        appId: String,
        appVersion: String,
        appType: Int,
        isDebug: Boolean,
        sessionId: String,
        userId: String,
        deviceId: String,
        time: Long,
        duration: Long,
        visibleDuration: Long,
        path: String
    )

    /**
     * 监测小程序页面跳转
     */
    fun onPageHide(
        appId: String,
        appVersion: String,
        appType: Int,
        isDebug: Boolean,
        sessionId: String,
        userId: String,
        deviceId: String,
        page: String,
        query: String,
        time: Long,
        extData: ExtDataEventInfo
    )

    /**
     * 监测小程序页面跳转进入下一个页面
     */
    fun onPageShow(
        appId: String,
        appVersion: String,
        appType: Int,
        isDebug: Boolean,
        sessionId: String,
        userId: String,
        deviceId: String,
        page: String,
        query: String,
        time: Long,
        extData: ExtDataEventInfo
    )

    /**
     * 监测小程序分享行为
     */
    fun onAppletShare(
        appId: String,
        appVersion: String,
        appType: Int,
        isDebug: Boolean,
        sessionId: String,
        userId: String,
        deviceId: String,
        time: Long,
        extData: ExtDataEventInfo
    )

    /**
     * Element details can only arrive through extData, because EventRecorder builds the click
     * event with an empty payload.
     */
    fun onElementClick(
        appId: String,
        appVersion: String,
        appType: Int,
        isDebug: Boolean,
        sessionId: String,
        userId: String,
        deviceId: String,
        time: Long,
        extData: ExtDataEventInfo
    )

    /**
     * In EventRecorder, errorType and errorMessage together become the event payload.
     */
    fun onAccessException(
        appId: String,
        appVersion: String,
        appType: Int,
        isDebug: Boolean,
        sessionId: String,
        userId: String,
        deviceId: String,
        errorType: String,
        errorMessage: String,
        time: Long
    )

    /**
     * EventRecorder ignores this hook, so page errors produce no event and nothing is stored.
     */
    fun onPageError(
        appId: String,
        appVersion: String,
        appType: Int,
        isDebug: Boolean,
        sessionId: String,
        userId: String,
        deviceId: String,
        errorMessage: String,
        time: Long
    )

    /**
     * EventRecorder ignores this hook, so the error type, message and stack are dropped.
     */
    fun onAppletError(
        appId: String,
        appVersion: String,
        appType: Int,
        isDebug: Boolean,
        sessionId: String,
        userId: String,
        deviceId: String,
        errorType: String,
        errorMessage: String,
        time: Long,
        stack: String
    )

    /**
     * customData is parsed as a JSON object by EventRecorder, and the event is dropped when
     * parsing throws JsonParseException.
     */
    fun onAppletCustom(
        appId: String,
        appVersion: String,
        appType: Int,
        isDebug: Boolean,
        sessionId: String,
        userId: String,
        deviceId: String,
        time: Long,
        extData: ExtDataEventInfo,
        customData: String
    )

    /**
     * The type parameter lets callers pass any RecordListener subtype, while the implementation
     * chooses which ones it keeps.
     */
    fun <T: RecordListener> addCallback(provider: T)

    /**
     * 获取暂存的事件记录
     */
    fun loadEvents(appId: String, count: Int): List<ReportEvent>?

    fun deleteEvents(appId: String, events: List<ReportEvent>)
}

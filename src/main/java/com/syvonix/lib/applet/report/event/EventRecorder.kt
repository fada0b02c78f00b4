/*
 * Turns applet lifecycle, page, click, share, access-error and custom callbacks into typed event
 * objects and hands each one to registered report callbacks. Every on* method builds its event
 * from the same identity fields plus an event-specific payload, then calls dispatchEvent.
 * dispatchEvent skips offline applets, overwrites from, userId and network name with current
 * runtime values, and converts the event to a ReportEvent. The first callback whose shouldHandle
 * accepts it decides, through processEvent and onEventWithCallback, whether the event goes on;
 * only a false result from onEventWithCallback leads to local storage. Stored events are read back
 * and removed per store through loadEvents and deleteEvents.
 */
package com.syvonix.lib.applet.report.event

import com.syvonix.lib.applet.data.cache.ReportStorage
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.db.entity.ReportEvent
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.common.NetworkUtil
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.report.model.AccessExceptionEvent
import com.syvonix.lib.applet.modules.report.model.AccessExceptionEventPayload
import com.syvonix.lib.applet.modules.report.model.AppletCloseEvent
import com.syvonix.lib.applet.modules.report.model.AppletCloseEventPayload
import com.syvonix.lib.applet.modules.report.model.AppletCustomEvent
import com.syvonix.lib.applet.modules.report.model.AppletHideEvent
import com.syvonix.lib.applet.modules.report.model.AppletLaunchEvent
import com.syvonix.lib.applet.modules.report.model.AppletShareEvent
import com.syvonix.lib.applet.modules.report.model.AppletShowEvent
import com.syvonix.lib.applet.modules.report.model.AppletStartEvent
import com.syvonix.lib.applet.modules.report.model.AppletStartEventPayload
import com.syvonix.lib.applet.modules.report.model.AppletStartFailEvent
import com.syvonix.lib.applet.modules.report.model.AppletStartFailEventPayload
import com.syvonix.lib.applet.modules.report.model.ElementClickEvent
import com.syvonix.lib.applet.modules.report.model.Event
import com.syvonix.lib.applet.modules.report.model.EventPayload
import com.syvonix.lib.applet.modules.report.model.ExtDataEventInfo
import com.syvonix.lib.applet.modules.report.model.PageHideEvent
import com.syvonix.lib.applet.modules.report.model.PageHideEventPayload
import com.syvonix.lib.applet.modules.report.model.PageShowEvent
import com.syvonix.lib.applet.modules.report.model.PageShowEventPayload
import com.syvonix.lib.applet.modules.report.model.toReportEvent
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.util.Locale

/**
 * Implements every Recorder hook, but onPageError and onAppletError have empty bodies, so those
 * reports never reach callbacks or storage.
 */
class EventRecorder : Recorder {

    /**
     * Kept in registration order, since mutableSetOf preserves insertion order, and dispatchEvent
     * offers each event to the earliest one whose shouldHandle returns true. Adding an equal
     * callback twice leaves a single entry, and nothing ever removes one.
     */
    private val callbacks = mutableSetOf<ReportCallback>()

    override fun onAppletShare(
        appId: String,
        appVersion: String,
        appType: Int,
        isDebug: Boolean,
        sessionId: String,
        userId: String,
        deviceId: String,
        time: Long,
        extData: ExtDataEventInfo
    ) {
        // Share events carry an empty EventPayload, so apart from extData the only payload content
        // is the net_name that fillEventFields adds later.
        val event = AppletShareEvent(
                time,
                appId,
                appVersion,
                appType,
                isDebug,
                sessionId,
                userId,
                deviceId,
                EventPayload(),
                extData
        )
        dispatchEvent(event)
    }

    override fun onAppletShow(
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
    ) {
        val event = AppletShowEvent(
                time,
                appId,
                appVersion,
                appType,
                isDebug,
                sessionId,
                userId,
                deviceId,
                EventPayload(),
                extData
        ).apply {
            // This value is provisional: fillEventFields replaces it with the running applet's
            // from whenever getAppletInfoFromRunning finds the applet.
            this.from = from
        }

        dispatchEvent(event)
    }

    override fun onAppletLaunch(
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
    ) {
        val event = AppletLaunchEvent(
                time,
                appId,
                appVersion,
                appType,
                isDebug,
                sessionId,
                userId,
                deviceId,
                EventPayload(),
                extData
        ).apply {
            // As with onAppletShow, the caller's from survives only if the applet is not found
            // among the running applets.
            this.from = from
        }

        dispatchEvent(event)
    }

    override fun onAppletHide(
        appId: String,
        appVersion: String,
        appType: Int,
        isDebug: Boolean,
        sessionId: String,
        userId: String,
        deviceId: String,
        time: Long,
        extData: ExtDataEventInfo
    ) {
        val event = AppletHideEvent(
                time,
                appId,
                appVersion,
                appType,
                isDebug,
                sessionId,
                userId,
                deviceId,
                EventPayload(),
                extData
        )

        dispatchEvent(event)
    }

    override fun onAppletStart(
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
    ) {
        // Start events attach no extData; the payload receives path, loadTime, scene and referrer
        // in that order.
        val event = AppletStartEvent(
                time,
                appId,
                appVersion,
                appType,
                isDebug,
                sessionId,
                userId,
                deviceId,
                AppletStartEventPayload(path, loadTime, scene, referrer)
        )

        dispatchEvent(event)
    }

    override fun onAppletStartFail(
        appId: String,
        appVersion: String,
        appType: Int,
        isDebug: Boolean,
        sessionId: String,
        userId: String,
        deviceId: String,
        errorMessage: String,
        time: Long
    ) {
        // The failure reason travels only inside the payload; no extData is attached to this
        // event.
        val event = AppletStartFailEvent(
                time,
                appId,
                appVersion,
                appType,
                isDebug,
                sessionId,
                userId,
                deviceId,
                AppletStartFailEventPayload(errorMessage)
        )

        dispatchEvent(event)
    }

    override fun onAppletClose(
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
    ) {
        // The payload takes visibleDuration before duration, which is the reverse of this method's
        // parameter order, so keep the two aligned when editing either side.
        val event = AppletCloseEvent(
                time,
                appId,
                appVersion,
                appType,
                isDebug,
                sessionId,
                userId,
                deviceId,
                AppletCloseEventPayload(visibleDuration, duration, path)
        )

        dispatchEvent(event)
    }

    override fun onPageHide(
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
    ) {
        // page and query are stored in the payload rather than in extData.
        val event = PageHideEvent(
                time,
                appId,
                appVersion,
                appType,
                isDebug,
                sessionId,
                userId,
                deviceId,
                PageHideEventPayload(page, query),
                extData
        )
        dispatchEvent(event)
    }

    override fun onPageShow(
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
    ) {
        val event = PageShowEvent(
                time,
                appId,
                appVersion,
                appType,
                isDebug,
                sessionId,
                userId,
                deviceId,
                PageShowEventPayload(page, query),
                extData
        )

        dispatchEvent(event)
    }

    override fun onElementClick(
        appId: String,
        appVersion: String,
        appType: Int,
        isDebug: Boolean,
        sessionId: String,
        userId: String,
        deviceId: String,
        time: Long,
        extData: ExtDataEventInfo
    ) {
        // Element details arrive only through extData; the payload itself starts empty.
        val event = ElementClickEvent(
                time,
                appId,
                appVersion,
                appType,
                isDebug,
                sessionId,
                userId,
                deviceId,
                EventPayload(),
                extData
        )

        dispatchEvent(event)
    }

    override fun onPageError(
        appId: String,
        appVersion: String,
        appType: Int,
        isDebug: Boolean,
        sessionId: String,
        userId: String,
        deviceId: String,
        errorMessage: String,
        time: Long
    ) {
        // ignore
    }

    override fun onAppletError(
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
    ) {
        // ignore
    }

    override fun onAccessException(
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
    ) {
        // Both error fields go into the payload, and no extData is attached.
        val event = AccessExceptionEvent(
                time,
                appId,
                appVersion,
                appType,
                isDebug,
                sessionId,
                userId,
                deviceId,
                AccessExceptionEventPayload(errorType, errorMessage)
        )

        dispatchEvent(event)
    }

    override fun onAppletCustom(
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
    ) {
        // If customData is not a JSON object, the event is logged and dropped without being
        // dispatched or stored.
        val customParams = try {
            gSon.fromJson(customData, JsonObject::class.java)
        } catch (e: JsonParseException) {
            FLog.d(TAG, "invalid customData: ${e.message}")
            return
        }

        // The parsed JSON object is attached beside an empty EventPayload, so the custom fields
        // never mix with the payload's own fields.
        val event = AppletCustomEvent(
                time,
                appId,
                appVersion,
                appType,
                isDebug,
                sessionId,
                userId,
                deviceId,
                EventPayload(),
                extData,
                customParams
        )

        dispatchEvent(event)
    }

    /**
     * Accepts any RecordListener subtype, but only ReportCallback implementations are kept; any
     * other listener is ignored without a log line.
     */
    override fun <T : Recorder.RecordListener> addCallback(callback: T) {
        if (callback is ReportCallback) {
            callbacks.add(callback)
        }
    }

    private fun <Payload> dispatchEvent(event: Event<Payload>) {
        // This check comes first, so events from offline applets are not enriched, logged, handed
        // to callbacks or stored.
        if (isOfflineApplet(event)) {
            return
        }
        // Must run before toReportEvent so that the converted ReportEvent carries the overwritten
        // from, userId and net_name.
        fillEventFields(event)
        FLog.d(TAG, "record $event")
        // With no callbacks registered the event is discarded rather than stored, so events
        // recorded before the first addCallback are lost.
        if (callbacks.isEmpty()) {
            FLog.d(TAG, "record callbacks is empty")
            return
        }
        val reportEvent = toReportEvent(event)
        // Only one callback handles each event: firstOrNull stops at the first match, and later
        // callbacks are never asked. For example, with A (shouldHandle false) then B (true), only
        // B.processEvent runs. If none matches, the event is dropped without being stored.
        callbacks.firstOrNull { it.shouldHandle(reportEvent) }?.apply {
            // If processEvent reports false, handling ends and nothing is stored. If it reports
            // true, onEventWithCallback runs, and only its false result stores the event; a true
            // result ends handling.
            processEvent(reportEvent) { result ->
                if (result) {
                    onEventWithCallback(reportEvent) { result ->
                        if (!result) {
                            storeReportEvent(reportEvent)
                        }
                    }
                }
            }
        }
    }

    private fun <Payload> isOfflineApplet(event: Event<Payload>): Boolean {
        // The store config is consulted only when the applet's activity is a FinAppHomeActivity; a
        // missing activity or any other type counts as not offline.
        return (FinAppEnv.getAppletActivity(event.applet_id) as? FinAppHomeActivity)?.let {
            it.appContext.finAppInfo.finStoreConfig.isOffline
        } ?: false
    }

    private fun storeReportEvent(reportEvent: ReportEvent) {
        FLog.d(TAG, "recordReportEvent : $reportEvent")
        // The store is chosen by the event's apiUrl. After saving, every registered callback gets
        // onEvent, not just the one that handled the dispatch.
        storage.getEventStore(reportEvent.apiUrl).save(reportEvent)
        callbacks.forEach {
            it.onEvent(reportEvent)
        }
    }

    /**
     * Mutates the event in place, overwriting values the caller supplied with runtime state.
     */
    private fun <Payload> fillEventFields(event: Event<Payload>) {
        event.apply {
            val appId = event.applet_id
            if (appId.isNotEmpty()) {
                // Skipped for an empty applet id; when the applet is not running, from keeps
                // whatever the event already held.
                FinAppClient.appletApiManager.getAppletInfoFromRunning(appId)?.let { info ->
                    from = info.from
                }
            }
            val configUserId = FinAppClient.finAppConfig?.userId
            if (!configUserId.isNullOrEmpty()) {
                // The caller's userId is replaced by a token generated from the configured userId;
                // when the config or its userId is null or empty, the caller's value stays.
                userId = FinAppClient.appletApiManager.generateTokenWithOriginText(configUserId)
            }
            val p = payload
            if (p is EventPayload) {
                // Throws NullPointerException if application is unset. net_name is written only
                // when a network type is returned, lowercased with the default locale, so "WIFI"
                // becomes "wifi" under an English locale.
                NetworkUtil.getNetworkType(FinAppClient.application!!)?.apply {
                    p.net_name = this.lowercase(Locale.getDefault())
                }
            }
        }
    }

    /**
     * Returns null when loadAll returns null; otherwise it returns at most count events in the
     * order loadAll gives them, and a negative count makes take throw IllegalArgumentException.
     */
    override fun loadEvents(appId: String, count: Int): List<ReportEvent>? {
        return storage.getEventStore(appId).loadAll()?.take(count)
    }

    override fun deleteEvents(appId: String, events: List<ReportEvent>) {
        // Removal is delegated entirely to the store selected by appId.
        storage.getEventStore(appId).delete(events)
    }

    /**
     * Looked up on every access instead of cached, and it throws NullPointerException while
     * application is unset.
     */
    private val storage: ReportStorage
        get() = ReportStorage.getInstance(FinAppClient.application!!)

    /**
     * dispatchEvent calls these in a fixed order: shouldHandle picks the callback, processEvent
     * gates delivery, onEventWithCallback reports delivery, and onEvent is called on all callbacks
     * after local storage.
     */
    interface ReportCallback : Recorder.RecordListener {
        fun onEvent(event: ReportEvent)
        // A true result lets dispatchEvent continue to onEventWithCallback; a false result ends
        // handling without storing the event.
        fun processEvent(event: ReportEvent, callback: (result: Boolean) -> Unit)
        // A false result makes dispatchEvent store the event and broadcast it through onEvent.
        fun onEventWithCallback(event: ReportEvent, callback: (result: Boolean) -> Unit)
        fun shouldHandle(reportEvent: ReportEvent): Boolean
    }

    companion object {
        private const val TAG = "EventRecorder"
    }
}

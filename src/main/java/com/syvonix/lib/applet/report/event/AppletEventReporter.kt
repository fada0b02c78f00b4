/*
 * Relays applet analytics events (start, start failure, close, page show and hide, launch, show,
 * hide, share, performance samples, sandbox crashes, access exceptions, element clicks and custom
 * data) to the server API object that FinAppHomeActivity.invokeAidlServerApi passes to its
 * callback. Each report method follows the same path. It finds the activity for the given appId
 * through FinAppEnv, fills a blank appId from that activity's mFinAppInfo, and stops unless the
 * applet is a non-offline "release" build. It then calls the matching record method inside the
 * callback. The version, framework version, group and API server strings go through orDefault with
 * the applet info's value as the fallback, and a negative sequence is replaced by the info's
 * sequence. No state is kept between calls, and the event-list and callback members hold no data.
 */
package com.syvonix.lib.applet.report.event

import com.syvonix.lib.applet.db.entity.ReportEvent
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.report.model.ExtDataEventInfo

/**
 * Holds no fields, so one instance can serve any number of applets. An event whose applet has no
 * activity at call time is dropped rather than stored.
 */
class AppletEventReporter : Recorder {

    /**
     * Ignores the listener: nothing is stored, so this class never calls back a RecordListener
     * registered here.
     */
    override fun <T : Recorder.RecordListener> addCallback(listener: T) {
    }

    /**
     * Returns null for every appId and limit, since this class keeps no events of its own; callers
     * must handle the null result.
     */
    override fun getEventList(appId: String, limit: Int): List<ReportEvent>? {
        return null
    }

    /**
     * Discards the given list: these events are neither kept nor forwarded, so nothing added here
     * comes back from getEventList.
     */
    override fun addEventList(appId: String, list: List<ReportEvent>) {
    }

    /**
     * Reports that an applet started. path, enterTime, scene and sessionId are sent as given
     * alongside time, after the common version fields.
     */
    override fun reportAppletStart(
        appId: String,
        appVersion: String,
        sequence: Int,
        grayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        time: Long,
        path: String,
        enterTime: Long,
        scene: String,
        sessionId: String
    ) {
        // FinAppEnv is a Kotlin object referenced directly. The lookup below uses the caller's
        // appId as passed, even when it is blank.
        val env = FinAppEnv
        var finalAppId = appId
        // The result is cast to a nullable FinAppHomeActivity, so when the lookup yields null the
        // whole report is skipped without any log.
        val finAppHomeActivity = env.getAppletActivity(appId) as FinAppHomeActivity?
        if (finAppHomeActivity != null) {
            // mFinAppInfo is read once and supplies the id fallback, the release and offline
            // checks, and every default value used in the call below.
            val finAppInfo = finAppHomeActivity.mFinAppInfo
            // A blank caller id (empty or only whitespace) is replaced by the info's id. The
            // activity itself was still looked up with the blank id.
            if (appId.isBlank()) {
                finalAppId = finAppInfo.appId
            }
            // The info's id may itself be null or blank; then no usable id exists and nothing is
            // sent.
            if (finalAppId == null || finalAppId.isBlank()) {
                return
            }
            // The comparison with "release" is exact and case sensitive, so any other appType,
            // such as "Release", ends the call here. So does an offline store config.
            if (finAppInfo.appType != "release" || finAppInfo.finStoreConfig.isOffline) {
                return
            }
            // The string names the server method for invokeAidlServerApi. The lambda gets the
            // server API as it and returns null.
            finAppHomeActivity.invokeAidlServerApi("recordAppletStartEvent") {
                try {
                    // Arguments are positional, so swapping two String fields would compile but
                    // send values in the wrong slots. apiServer falls back to the store config's
                    // apiServer, or "" when that config or field is null.
                    it.recordAppletStartEvent(
                        finalAppId,
                        appVersion.orDefault(finAppInfo.appVersion ?: ""),
                        if (sequence >= 0) {
                            // A sequence of zero or more is sent unchanged; for example 3 stays 3
                            // and 0 stays 0.
                            sequence
                        } else {
                            // Any negative sequence is replaced: -1 with an info sequence of 12
                            // sends 12. The gray flag that follows is read from the applet info,
                            // not from the caller.
                            finAppInfo.sequence
                        },
                        finAppInfo.isGrayVersion,
                        frameworkVersion.orDefault(finAppInfo.frameworkVersion ?: ""),
                        groupId.orDefault(finAppInfo.groupId ?: ""),
                        apiServer.orDefault(finAppInfo.finStoreConfig?.apiServer ?: ""),
                        time,
                        path,
                        enterTime,
                        scene,
                        sessionId
                    )
                } catch (e: Exception) {
                    // An exception thrown by the server call is printed here and does not
                    // propagate out of the callback.
                    e.printStackTrace()
                }
                // The callback's value is null, and this method reads no result from
                // invokeAidlServerApi.
                null
            }
        }
    }

    /**
     * Reports a failed start after the same id, release and offline checks as reportAppletStart.
     * msg carries the failure text and is sent unchanged, followed by time.
     */
    override fun reportAppletStartFail(
        appId: String,
        appVersion: String,
        sequence: Int,
        grayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        msg: String,
        time: Long
    ) {
        val env = FinAppEnv
        var finalAppId = appId
        // A start failure for an id with no registered activity is not reported at all.
        val finAppHomeActivity = env.getAppletActivity(appId) as FinAppHomeActivity?
        if (finAppHomeActivity != null) {
            val finAppInfo = finAppHomeActivity.mFinAppInfo
            if (appId.isBlank()) {
                finalAppId = finAppInfo.appId
            }
            if (finalAppId == null || finalAppId.isBlank()) {
                return
            }
            // Failures in non-release or offline applets are filtered out the same way as
            // successful starts.
            if (finAppInfo.appType != "release" || finAppInfo.finStoreConfig.isOffline) {
                return
            }
            // Targets recordAppletStartFailEvent, whose trailing arguments are msg and then time.
            finAppHomeActivity.invokeAidlServerApi("recordAppletStartFailEvent") {
                try {
                    it.recordAppletStartFailEvent(
                        finalAppId,
                        appVersion.orDefault(finAppInfo.appVersion ?: ""),
                        if (sequence >= 0) {
                            sequence
                        } else {
                            // For example, a sequence of -5 makes the info's sequence the value
                            // that is sent.
                            finAppInfo.sequence
                        },
                        finAppInfo.isGrayVersion,
                        frameworkVersion.orDefault(finAppInfo.frameworkVersion ?: ""),
                        groupId.orDefault(finAppInfo.groupId ?: ""),
                        apiServer.orDefault(finAppInfo.finStoreConfig?.apiServer ?: ""),
                        msg,
                        time
                    )
                } catch (e: Exception) {
                    // A failing failure-report is itself only printed and not retried.
                    e.printStackTrace()
                }
                null
            }
        }
    }

    /**
     * Reports an applet closing. openTime and closeTime are sent as separate values next to time,
     * with no duration computed here, and closeReason is forwarded as given.
     */
    override fun reportAppletClose(
        appId: String,
        appVersion: String,
        sequence: Int,
        grayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        time: Long,
        openTime: Long,
        closeTime: Long,
        closeReason: String
    ) {
        val env = FinAppEnv
        var finalAppId = appId
        // If no activity is found for this id when the close is reported, the close event is not
        // sent.
        val finAppHomeActivity = env.getAppletActivity(appId) as FinAppHomeActivity?
        if (finAppHomeActivity != null) {
            val finAppInfo = finAppHomeActivity.mFinAppInfo
            if (appId.isBlank()) {
                finalAppId = finAppInfo.appId
            }
            if (finalAppId == null || finalAppId.isBlank()) {
                return
            }
            if (finAppInfo.appType != "release" || finAppInfo.finStoreConfig.isOffline) {
                return
            }
            // Targets recordAppletCloseEvent. Its last four arguments are time, openTime,
            // closeTime and closeReason, in that order.
            finAppHomeActivity.invokeAidlServerApi("recordAppletCloseEvent") {
                try {
                    it.recordAppletCloseEvent(
                        finalAppId,
                        appVersion.orDefault(finAppInfo.appVersion ?: ""),
                        if (sequence >= 0) {
                            sequence
                        } else {
                            finAppInfo.sequence
                        },
                        finAppInfo.isGrayVersion,
                        frameworkVersion.orDefault(finAppInfo.frameworkVersion ?: ""),
                        groupId.orDefault(finAppInfo.groupId ?: ""),
                        apiServer.orDefault(finAppInfo.finStoreConfig?.apiServer ?: ""),
                        time,
                        openTime,
                        closeTime,
                        closeReason
                    )
                } catch (e: Exception) {
                    // An exception from the close call is printed and then swallowed.
                    e.printStackTrace()
                }
                null
            }
        }
    }

    /**
     * Reports a page becoming visible. path and query identify the page, and extDataInfo carries
     * extra fields; all three pass through without inspection.
     */
    override fun reportPageShow(
        appId: String,
        appVersion: String,
        sequence: Int,
        grayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        path: String,
        query: String,
        time: Long,
        extDataInfo: ExtDataEventInfo
    ) {
        val env = FinAppEnv
        var finalAppId = appId
        val finAppHomeActivity = env.getAppletActivity(appId) as FinAppHomeActivity?
        if (finAppHomeActivity != null) {
            val finAppInfo = finAppHomeActivity.mFinAppInfo
            if (appId.isBlank()) {
                finalAppId = finAppInfo.appId
            }
            if (finalAppId == null || finalAppId.isBlank()) {
                return
            }
            if (finAppInfo.appType != "release" || finAppInfo.finStoreConfig.isOffline) {
                return
            }
            // Targets recordPageShowEvent with path, query, time and extDataInfo after the common
            // fields.
            finAppHomeActivity.invokeAidlServerApi("recordPageShowEvent") {
                try {
                    it.recordPageShowEvent(
                        finalAppId,
                        appVersion.orDefault(finAppInfo.appVersion ?: ""),
                        if (sequence >= 0) {
                            sequence
                        } else {
                            finAppInfo.sequence
                        },
                        finAppInfo.isGrayVersion,
                        frameworkVersion.orDefault(finAppInfo.frameworkVersion ?: ""),
                        groupId.orDefault(finAppInfo.groupId ?: ""),
                        apiServer.orDefault(finAppInfo.finStoreConfig?.apiServer ?: ""),
                        path,
                        query,
                        time,
                        extDataInfo
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }
        }
    }

    /**
     * Takes the same parameters as reportPageShow and applies the same filters, but sends them to
     * recordPageHideEvent.
     */
    override fun reportPageHide(
        appId: String,
        appVersion: String,
        sequence: Int,
        grayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        path: String,
        query: String,
        time: Long,
        extDataInfo: ExtDataEventInfo
    ) {
        val env = FinAppEnv
        var finalAppId = appId
        val finAppHomeActivity = env.getAppletActivity(appId) as FinAppHomeActivity?
        if (finAppHomeActivity != null) {
            val finAppInfo = finAppHomeActivity.mFinAppInfo
            if (appId.isBlank()) {
                finalAppId = finAppInfo.appId
            }
            if (finalAppId == null || finalAppId.isBlank()) {
                return
            }
            if (finAppInfo.appType != "release" || finAppInfo.finStoreConfig.isOffline) {
                return
            }
            // Only the server method name differs from reportPageShow; the argument order is
            // identical.
            finAppHomeActivity.invokeAidlServerApi("recordPageHideEvent") {
                try {
                    it.recordPageHideEvent(
                        finalAppId,
                        appVersion.orDefault(finAppInfo.appVersion ?: ""),
                        if (sequence >= 0) {
                            sequence
                        } else {
                            finAppInfo.sequence
                        },
                        finAppInfo.isGrayVersion,
                        frameworkVersion.orDefault(finAppInfo.frameworkVersion ?: ""),
                        groupId.orDefault(finAppInfo.groupId ?: ""),
                        apiServer.orDefault(finAppInfo.finStoreConfig?.apiServer ?: ""),
                        path,
                        query,
                        time,
                        extDataInfo
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }
        }
    }

    /**
     * Reports an applet launch with time and extDataInfo after the common fields.
     */
    override fun reportAppletLaunch(
        appId: String,
        appVersion: String,
        sequence: Int,
        grayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        time: Long,
        extDataInfo: ExtDataEventInfo,
        scene: Int
    ) {
        val env = FinAppEnv
        var finalAppId = appId
        val finAppHomeActivity = env.getAppletActivity(appId) as FinAppHomeActivity?
        if (finAppHomeActivity != null) {
            val finAppInfo = finAppHomeActivity.mFinAppInfo
            if (appId.isBlank()) {
                finalAppId = finAppInfo.appId
            }
            if (finalAppId == null || finalAppId.isBlank()) {
                return
            }
            if (finAppInfo.appType != "release" || finAppInfo.finStoreConfig.isOffline) {
                return
            }
            // Targets recordAppletLaunchEvent.
            finAppHomeActivity.invokeAidlServerApi("recordAppletLaunchEvent") {
                try {
                    // The last argument is finAppInfo.from, read from the applet info when the
                    // callback runs.
                    it.recordAppletLaunchEvent(
                        finalAppId,
                        appVersion.orDefault(finAppInfo.appVersion ?: ""),
                        if (sequence >= 0) {
                            sequence
                        } else {
                            finAppInfo.sequence
                        },
                        finAppInfo.isGrayVersion,
                        frameworkVersion.orDefault(finAppInfo.frameworkVersion ?: ""),
                        groupId.orDefault(finAppInfo.groupId ?: ""),
                        apiServer.orDefault(finAppInfo.finStoreConfig?.apiServer ?: ""),
                        time,
                        extDataInfo,
                        finAppInfo.from
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }
        }
    }

    /**
     * Reports the applet being shown. Unlike reportAppletLaunch, the caller's scene is forwarded
     * as the last argument.
     */
    override fun reportAppletShow(
        appId: String,
        appVersion: String,
        sequence: Int,
        grayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        time: Long,
        extDataInfo: ExtDataEventInfo,
        scene: Int
    ) {
        val env = FinAppEnv
        var finalAppId = appId
        val finAppHomeActivity = env.getAppletActivity(appId) as FinAppHomeActivity?
        if (finAppHomeActivity != null) {
            val finAppInfo = finAppHomeActivity.mFinAppInfo
            if (appId.isBlank()) {
                finalAppId = finAppInfo.appId
            }
            if (finalAppId == null || finalAppId.isBlank()) {
                return
            }
            if (finAppInfo.appType != "release" || finAppInfo.finStoreConfig.isOffline) {
                return
            }
            // Targets recordAppletShowEvent, ending with time, extDataInfo and scene.
            finAppHomeActivity.invokeAidlServerApi("recordAppletShowEvent") {
                try {
                    it.recordAppletShowEvent(
                        finalAppId,
                        appVersion.orDefault(finAppInfo.appVersion ?: ""),
                        if (sequence >= 0) {
                            sequence
                        } else {
                            finAppInfo.sequence
                        },
                        finAppInfo.isGrayVersion,
                        frameworkVersion.orDefault(finAppInfo.frameworkVersion ?: ""),
                        groupId.orDefault(finAppInfo.groupId ?: ""),
                        apiServer.orDefault(finAppInfo.finStoreConfig?.apiServer ?: ""),
                        time,
                        extDataInfo,
                        scene
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }
        }
    }

    /**
     * Reports the applet being hidden with time and extDataInfo; there is no scene parameter.
     */
    override fun reportAppletHide(
        appId: String,
        appVersion: String,
        sequence: Int,
        grayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        time: Long,
        extDataInfo: ExtDataEventInfo
    ) {
        val env = FinAppEnv
        var finalAppId = appId
        val finAppHomeActivity = env.getAppletActivity(appId) as FinAppHomeActivity?
        if (finAppHomeActivity != null) {
            val finAppInfo = finAppHomeActivity.mFinAppInfo
            if (appId.isBlank()) {
                finalAppId = finAppInfo.appId
            }
            if (finalAppId == null || finalAppId.isBlank()) {
                return
            }
            if (finAppInfo.appType != "release" || finAppInfo.finStoreConfig.isOffline) {
                return
            }
            // Targets recordAppletHideEvent. Hide events of non-release or offline applets never
            // reach this call.
            finAppHomeActivity.invokeAidlServerApi("recordAppletHideEvent") {
                try {
                    it.recordAppletHideEvent(
                        finalAppId,
                        appVersion.orDefault(finAppInfo.appVersion ?: ""),
                        if (sequence >= 0) {
                            sequence
                        } else {
                            finAppInfo.sequence
                        },
                        finAppInfo.isGrayVersion,
                        frameworkVersion.orDefault(finAppInfo.frameworkVersion ?: ""),
                        groupId.orDefault(finAppInfo.groupId ?: ""),
                        apiServer.orDefault(finAppInfo.finStoreConfig?.apiServer ?: ""),
                        time,
                        extDataInfo
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }
        }
    }

    /**
     * Reports a share action. The parameters match reportAppletHide; only the server method
     * differs.
     */
    override fun reportAppletShare(
        appId: String,
        appVersion: String,
        sequence: Int,
        grayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        time: Long,
        extDataInfo: ExtDataEventInfo
    ) {
        val env = FinAppEnv
        var finalAppId = appId
        val finAppHomeActivity = env.getAppletActivity(appId) as FinAppHomeActivity?
        if (finAppHomeActivity != null) {
            val finAppInfo = finAppHomeActivity.mFinAppInfo
            if (appId.isBlank()) {
                finalAppId = finAppInfo.appId
            }
            if (finalAppId == null || finalAppId.isBlank()) {
                return
            }
            if (finAppInfo.appType != "release" || finAppInfo.finStoreConfig.isOffline) {
                return
            }
            // Targets recordAppletShareEvent with time and extDataInfo after the common fields.
            finAppHomeActivity.invokeAidlServerApi("recordAppletShareEvent") {
                try {
                    it.recordAppletShareEvent(
                        finalAppId,
                        appVersion.orDefault(finAppInfo.appVersion ?: ""),
                        if (sequence >= 0) {
                            sequence
                        } else {
                            finAppInfo.sequence
                        },
                        finAppInfo.isGrayVersion,
                        frameworkVersion.orDefault(finAppInfo.frameworkVersion ?: ""),
                        groupId.orDefault(finAppInfo.groupId ?: ""),
                        apiServer.orDefault(finAppInfo.finStoreConfig?.apiServer ?: ""),
                        time,
                        extDataInfo
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }
        }
    }

    /**
     * Reports one performance sample. type names the metric and value holds it as a String, so any
     * number must already be formatted by the caller. timestamp takes the place of the usual time
     * parameter.
     */
    override fun reportApmMonitor(
        appId: String,
        appVersion: String,
        sequence: Int,
        grayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        path: String,
        type: String,
        timestamp: Long,
        value: String
    ) {
        val env = FinAppEnv
        var finalAppId = appId
        val finAppHomeActivity = env.getAppletActivity(appId) as FinAppHomeActivity?
        if (finAppHomeActivity != null) {
            val finAppInfo = finAppHomeActivity.mFinAppInfo
            if (appId.isBlank()) {
                finalAppId = finAppInfo.appId
            }
            if (finalAppId == null || finalAppId.isBlank()) {
                return
            }
            if (finAppInfo.appType != "release" || finAppInfo.finStoreConfig.isOffline) {
                return
            }
            // Targets recordApmMonitorEvent with path, type, timestamp and value, in that order.
            finAppHomeActivity.invokeAidlServerApi("recordApmMonitorEvent") {
                try {
                    it.recordApmMonitorEvent(
                        finalAppId,
                        appVersion.orDefault(finAppInfo.appVersion ?: ""),
                        if (sequence >= 0) {
                            sequence
                        } else {
                            finAppInfo.sequence
                        },
                        finAppInfo.isGrayVersion,
                        frameworkVersion.orDefault(finAppInfo.frameworkVersion ?: ""),
                        groupId.orDefault(finAppInfo.groupId ?: ""),
                        apiServer.orDefault(finAppInfo.finStoreConfig?.apiServer ?: ""),
                        path,
                        type,
                        timestamp,
                        value
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }
        }
    }

    /**
     * Reports a sandbox crash with the url involved and the time. A crash in a non-release or
     * offline applet is not sent.
     */
    override fun reportSandboxCrash(
        appId: String,
        appVersion: String,
        sequence: Int,
        grayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        url: String,
        time: Long
    ) {
        val env = FinAppEnv
        var finalAppId = appId
        val finAppHomeActivity = env.getAppletActivity(appId) as FinAppHomeActivity?
        if (finAppHomeActivity != null) {
            val finAppInfo = finAppHomeActivity.mFinAppInfo
            if (appId.isBlank()) {
                finalAppId = finAppInfo.appId
            }
            if (finalAppId == null || finalAppId.isBlank()) {
                return
            }
            if (finAppInfo.appType != "release" || finAppInfo.finStoreConfig.isOffline) {
                return
            }
            // Targets recordSandboxCrashEvent; url is forwarded before time.
            finAppHomeActivity.invokeAidlServerApi("recordSandboxCrashEvent") {
                try {
                    it.recordSandboxCrashEvent(
                        finalAppId,
                        appVersion.orDefault(finAppInfo.appVersion ?: ""),
                        if (sequence >= 0) {
                            sequence
                        } else {
                            finAppInfo.sequence
                        },
                        finAppInfo.isGrayVersion,
                        frameworkVersion.orDefault(finAppInfo.frameworkVersion ?: ""),
                        groupId.orDefault(finAppInfo.groupId ?: ""),
                        apiServer.orDefault(finAppInfo.finStoreConfig?.apiServer ?: ""),
                        url,
                        time
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }
        }
    }

    /**
     * Reports an access exception at path. data is forwarded as a String without parsing, followed
     * by time.
     */
    override fun reportAccessException(
        appId: String,
        appVersion: String,
        sequence: Int,
        grayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        path: String,
        data: String,
        time: Long
    ) {
        val env = FinAppEnv
        var finalAppId = appId
        val finAppHomeActivity = env.getAppletActivity(appId) as FinAppHomeActivity?
        if (finAppHomeActivity != null) {
            val finAppInfo = finAppHomeActivity.mFinAppInfo
            if (appId.isBlank()) {
                finalAppId = finAppInfo.appId
            }
            if (finalAppId == null || finalAppId.isBlank()) {
                return
            }
            if (finAppInfo.appType != "release" || finAppInfo.finStoreConfig.isOffline) {
                return
            }
            // Targets recordAccessExceptionEvent with path, data and time after the common fields.
            finAppHomeActivity.invokeAidlServerApi("recordAccessExceptionEvent") {
                try {
                    it.recordAccessExceptionEvent(
                        finalAppId,
                        appVersion.orDefault(finAppInfo.appVersion ?: ""),
                        if (sequence >= 0) {
                            sequence
                        } else {
                            finAppInfo.sequence
                        },
                        finAppInfo.isGrayVersion,
                        frameworkVersion.orDefault(finAppInfo.frameworkVersion ?: ""),
                        groupId.orDefault(finAppInfo.groupId ?: ""),
                        apiServer.orDefault(finAppInfo.finStoreConfig?.apiServer ?: ""),
                        path,
                        data,
                        time
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }
        }
    }

    /**
     * Reports an element click. There is no click-specific parameter, so any click details must
     * already be inside extDataInfo.
     */
    override fun reportElementClick(
        appId: String,
        appVersion: String,
        sequence: Int,
        grayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        time: Long,
        extDataInfo: ExtDataEventInfo
    ) {
        val env = FinAppEnv
        var finalAppId = appId
        val finAppHomeActivity = env.getAppletActivity(appId) as FinAppHomeActivity?
        if (finAppHomeActivity != null) {
            val finAppInfo = finAppHomeActivity.mFinAppInfo
            if (appId.isBlank()) {
                finalAppId = finAppInfo.appId
            }
            if (finalAppId == null || finalAppId.isBlank()) {
                return
            }
            if (finAppInfo.appType != "release" || finAppInfo.finStoreConfig.isOffline) {
                return
            }
            // Targets recordElementClickEvent with time and extDataInfo.
            finAppHomeActivity.invokeAidlServerApi("recordElementClickEvent") {
                try {
                    it.recordElementClickEvent(
                        finalAppId,
                        appVersion.orDefault(finAppInfo.appVersion ?: ""),
                        if (sequence >= 0) {
                            sequence
                        } else {
                            finAppInfo.sequence
                        },
                        finAppInfo.isGrayVersion,
                        frameworkVersion.orDefault(finAppInfo.frameworkVersion ?: ""),
                        groupId.orDefault(finAppInfo.groupId ?: ""),
                        apiServer.orDefault(finAppInfo.finStoreConfig?.apiServer ?: ""),
                        time,
                        extDataInfo
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }
        }
    }

    /**
     * Reports caller-defined data. customData is forwarded as one String after extDataInfo, with
     * no parsing or size check here.
     */
    override fun reportCustomData(
        appId: String,
        appVersion: String,
        sequence: Int,
        grayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        time: Long,
        extDataInfo: ExtDataEventInfo,
        customData: String
    ) {
        val env = FinAppEnv
        var finalAppId = appId
        val finAppHomeActivity = env.getAppletActivity(appId) as FinAppHomeActivity?
        if (finAppHomeActivity != null) {
            val finAppInfo = finAppHomeActivity.mFinAppInfo
            if (appId.isBlank()) {
                finalAppId = finAppInfo.appId
            }
            if (finalAppId == null || finalAppId.isBlank()) {
                return
            }
            if (finAppInfo.appType != "release" || finAppInfo.finStoreConfig.isOffline) {
                return
            }
            // Targets recordCustomDataEvent. Like every report method, it sends nothing unless the
            // applet is a non-offline release build with a usable id.
            finAppHomeActivity.invokeAidlServerApi("recordCustomDataEvent") {
                try {
                    it.recordCustomDataEvent(
                        finalAppId,
                        appVersion.orDefault(finAppInfo.appVersion ?: ""),
                        if (sequence >= 0) {
                            sequence
                        } else {
                            finAppInfo.sequence
                        },
                        finAppInfo.isGrayVersion,
                        frameworkVersion.orDefault(finAppInfo.frameworkVersion ?: ""),
                        groupId.orDefault(finAppInfo.groupId ?: ""),
                        apiServer.orDefault(finAppInfo.finStoreConfig?.apiServer ?: ""),
                        time,
                        extDataInfo,
                        customData
                    )
                } catch (e: Exception) {
                    // An exception from the custom-data call is printed and not passed on.
                    e.printStackTrace()
                }
                null
            }
        }
    }

    companion object {

    }
}

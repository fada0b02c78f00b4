/*
 * Keeps an applet home activity's performance records in memory, pairs trace start and end events
 * into timed records, and sends each record out. A start waits in pendingTraces until an end
 * matches it. The end is then timed, logged and stored through addPerformance, which dispatches to
 * local listeners, the activity's AIDL server and the log delegate. All three lists are
 * copy-on-write, so iteration works on a snapshot while other calls add or remove entries.
 */
package com.syvonix.lib.applet.performance

import android.os.RemoteException
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.log_delegate.LogDelegateManager
import com.syvonix.lib.applet.sdk.api.IAppletPerformanceManager
import com.syvonix.lib.applet.sdk.api.IAppletPerformanceManager.PerformanceListener
import com.syvonix.lib.applet.sdk.model.Performance
import java.util.concurrent.CopyOnWriteArrayList

class PerformanceManagerImpl(val activity: FinAppHomeActivity) : IAppletPerformanceManager {

    /**
     * Every record passed to addPerformance, completed traces included, in arrival order; nothing
     * in this class removes them.
     */
    private val performances = CopyOnWriteArrayList<Performance>()
    /**
     * Start events not yet matched by an end; a start that never gets a matching end stays here.
     */
    private val pendingTraces = CopyOnWriteArrayList<Performance>()
    private val listeners = CopyOnWriteArrayList<Pair<List<String>, PerformanceListener>>()

    override fun addPerformance(performance: Performance) {
        FLog.d("PerformanceManagerImpl", "addPerformance: ${performance.entryType} ${performance.name} ${performance.duration}${performance.lazyLoadTime?.let {
            " lazyLoadTime:${it.toLong()}"
        } ?: ""}")
        performances.add(performance)
        dispatchEvent(performance)
    }

    override fun addPerformanceListener(entryTypes: List<String>, performanceListener: IAppletPerformanceManager.PerformanceListener) {
        listeners.add(entryTypes to performanceListener)
    }

    override fun getPerformanceList(): List<Performance> {
        // Returns the live list itself rather than a copy, so records added later show up in it.
        return performances
    }

    override fun removePerformanceListener(performanceListener: IAppletPerformanceManager.PerformanceListener) {
        listeners.removeAll { it.second == performanceListener }
    }

    override fun traceEventEnd(performance: Performance) {
        // Pair the end event with the earliest matching start event still pending
        val pendingTrace = pendingTraces.firstOrNull {
            it.entryType == performance.entryType &&
                    it.name == performance.name &&
                    (performance.tag == null || it.tag == performance.tag)
        }
        if (pendingTrace != null) {
            // Both events carry a startTime; for example, a start at 1000 and an end at 1250 give
            // duration 250 and startTime 1000. A missing time counts as 0.
            performance.duration = (performance.startTime ?: 0) - (pendingTrace.startTime ?: 0)
            performance.startTime = pendingTrace.startTime
            // Route navigation also takes the referrer page id and path recorded on the start
            // event.
            if (performance.entryType == "navigation" && performance.name == "route") {
                performance.referrerPageId = pendingTrace.referrerPageId
                performance.referrerPath = pendingTrace.referrerPath
            }
            // Removing the match lets a later end with the same keys pair with the next pending
            // start.
            pendingTraces.remove(pendingTrace)
        }
        FLog.d("PerformanceManagerImpl", "trace event end: ${performance.entryType} ${performance.name} ${performance.duration}${performance.lazyLoadTime?.let {
            " lazyLoadTime:${it.toLong()}"
        } ?: ""}")
        // An end with no matching start is still stored, keeping its own duration and startTime.
        addPerformance(performance)
    }

    override fun traceEventStart(performance: Performance) {
        FLog.d("PerformanceManagerImpl", "trace event start: ${performance.entryType} ${performance.name} ${performance.startTime}")
        pendingTraces.add(performance)
    }

    private fun dispatchEvent(performance: Performance) {
        for (it in listeners) {
            if (it.first.contains(performance.entryType)) {
                it.second.onPerformanceEvents(listOf(performance))
            }
        }
        // A RemoteException from the remote call is printed and dropped, and the lambda returns
        // null either way.
        activity.invokeAidlServerApi("onPerformanceEvent") {
            try {
                onPerformanceEvent(activity.appContext.appId, gSon.toJson(performance))
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
            null
        }
        LogDelegateManager.instance.recordPerformance(activity.appContext.finAppInfo, performance)
    }

    override fun getPerformanceList(callback: FinCallback<MutableList<Performance>>) {
        callback.onSuccess(performances)
    }

    companion object {
    }

}

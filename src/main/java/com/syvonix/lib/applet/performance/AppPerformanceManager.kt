/*
 * Mirrors the performance manager interface for one applet id: each record is serialized with Gson
 * and handed to the IPC manager together with an action and a fallback. Adding, starting and
 * ending differ only in which action is used, and those actions pass an empty, start or end event
 * kind. Listeners are kept in this object and are reached only through notifyListeners. The
 * callback overload fetches the list asynchronously.
 */
package com.syvonix.lib.applet.performance

import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.ipc.AppletIpcManager
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.sdk.api.IAppletPerformanceManager
import com.syvonix.lib.applet.sdk.api.IAppletPerformanceManager.PerformanceListener
import com.syvonix.lib.applet.sdk.model.Performance

/**
 * Forwards performance records of an applet to its own process over IPC.
 */
internal class AppPerformanceManager(private val appId: String) : IAppletPerformanceManager {

    /**
     * Each entry pairs the entry types a listener asked for with that listener, and the same
     * listener can be added more than once.
     */
    private val listeners = mutableListOf<Pair<List<String>, PerformanceListener>>()

    override fun addPerformance(performance: Performance) {
        AppletIpcManager.instance.callAppletProcess(appId, AddPerformanceAction(gSon.toJson(performance)), AddPerformanceFallback.instance)
    }

    override fun addPerformanceListener(entryTypes: List<String>, performanceListener: IAppletPerformanceManager.PerformanceListener) {
        listeners.add(entryTypes to performanceListener)
    }

    override fun getPerformanceList(): List<Performance> {
        // No records are held here, so this synchronous form always returns an empty list.
        return emptyList()
    }

    override fun removePerformanceListener(performanceListener: IAppletPerformanceManager.PerformanceListener) {
        // Removes every entry for this listener, whatever entry types it was added with.
        listeners.removeAll(ListenerRemovalFilter(performanceListener))
    }

    override fun traceEventEnd(performance: Performance) {
        AppletIpcManager.instance.callAppletProcess(appId, TraceEndAction(gSon.toJson(performance)), TraceEndFallback.instance)
    }

    override fun traceEventStart(performance: Performance) {
        AppletIpcManager.instance.callAppletProcess(appId, TraceStartAction(gSon.toJson(performance)), TraceStartFallback.instance)
    }

    override fun getPerformanceList(callback: FinCallback<MutableList<Performance>>) {
        AppletIpcManager.instance.callAppletProcess(appId, GetPerformanceListAction(callback), GetPerformanceListFallback(callback))
    }

    fun notifyListeners(performance: Performance) {
        listeners.forEach {
            // A listener is called only when its type list contains this record's entryType, and
            // it receives a one-item list.
            if (it.first.contains(performance.entryType)) {
                it.second.onPerformanceEvents(listOf(performance))
            }
        }
    }

    companion object {
    }
}

/*
 * Predicate for removeAll that matches every pair whose listener equals the given one, ignoring
 * the pair's entry types.
 */
package com.syvonix.lib.applet.performance

import com.syvonix.lib.applet.sdk.api.IAppletPerformanceManager.PerformanceListener

internal class ListenerRemovalFilter(private val listener: PerformanceListener) : (Pair<List<String>, PerformanceListener>) -> Boolean {

    override fun invoke(pair: Pair<List<String>, PerformanceListener>): Boolean {
        return matchesListener(pair)
    }

    private fun matchesListener(pair: Pair<List<String>, PerformanceListener>): Boolean {
        return pair.second == listener
    }

}

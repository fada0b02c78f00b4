// Stand-in for the mini-program SDK's scope request chain: filter, automatic answers, then the user's answer.
package com.syvonix.lib.applet.modules.applet_scope.chain

import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest

interface IScopeRequestChainCallback {
    fun onRequestDone(result: ScopeRequestChainResult)
}

class ScopeRequestChainResult(
    val allow: Boolean,
    val grantedList: List<String>,
    val deniedList: List<String>
)

class ScopeRequestChainParam(
    val appId: String,
    val manager: AppletScopeManager,
    val scopeRequest: ScopeRequest
) {
    var chainCallback: IScopeRequestChainCallback? = null

    /** Scopes still waiting for an answer; the nodes move them to granted or denied. */
    val pendingScopes: MutableList<String> = scopeRequest.scopes.toMutableList()
    val grantedScopes: MutableList<String> = mutableListOf()
    val deniedScopes: MutableList<String> = mutableListOf()
}

abstract class ScopeRequestChainNodeBase {
    /** Handles the param and calls next() to hand on to the following node. */
    abstract fun process(param: ScopeRequestChainParam, next: () -> Unit)
}

class ScopeRequestChainProcessor {
    private val nodes = mutableListOf<ScopeRequestChainNodeBase>()

    fun addNode(node: ScopeRequestChainNodeBase) {
        nodes.add(node)
    }

    fun start(param: ScopeRequestChainParam) = run(param, 0)

    private fun run(param: ScopeRequestChainParam, index: Int) {
        if (index >= nodes.size || param.pendingScopes.isEmpty() && index > 0) {
            val allow = param.deniedScopes.isEmpty() && param.grantedScopes.isNotEmpty()
            param.chainCallback?.onRequestDone(
                ScopeRequestChainResult(allow, param.grantedScopes.toList(), param.deniedScopes.toList())
            )
            return
        }
        nodes[index].process(param) { run(param, index + 1) }
    }
}

// Stand-in for the mini-program SDK's scope chain nodes.
package com.syvonix.lib.applet.modules.applet_scope.chain.node

import android.app.Activity
import android.app.AlertDialog
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainNodeBase
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainParam
import com.syvonix.lib.applet.utils.CurrentContextHolder

/** Scopes the SDK does not know are refused at once. */
class ScopeFilterChainNode : ScopeRequestChainNodeBase() {
    override fun process(param: ScopeRequestChainParam, next: () -> Unit) {
        val unknown = param.pendingScopes.filter { AppletScopeBean.getBean(it) == null }
        param.pendingScopes.removeAll(unknown)
        param.deniedScopes.addAll(unknown)
        next()
    }
}

/** Scopes answered before are settled from the stored answer; a refusal is asked again only on alwaysRequest. */
class ScopeCheckAutoAuthorizeChainNode : ScopeRequestChainNodeBase() {
    override fun process(param: ScopeRequestChainParam, next: () -> Unit) {
        val stored = param.manager.getAppletScopeList(false).associateBy { it.scope }
        for (scope in param.pendingScopes.toList()) {
            val bean = stored[scope] ?: continue
            when {
                bean.isAllow -> {
                    param.pendingScopes.remove(scope)
                    param.grantedScopes.add(scope)
                }
                bean.status == AppletScopeBean.STATUS_DISALLOW && !param.scopeRequest.alwaysRequest -> {
                    param.pendingScopes.remove(scope)
                    param.deniedScopes.add(scope)
                }
            }
        }
        next()
    }
}

/** Asks the user about each scope still open, stores the answer and tells the host's result handler. */
class ScopeRequestChainNode : ScopeRequestChainNodeBase() {
    var enablePreRequest: Boolean = true

    override fun process(param: ScopeRequestChainParam, next: () -> Unit) {
        if (param.pendingScopes.isEmpty()) {
            next()
            return
        }
        if (enablePreRequest) {
            param.manager.preRequestAuth(param.pendingScopes.toTypedArray()) { allowed ->
                if (allowed) ask(param, next) else refuseAll(param, next)
            }
        } else {
            ask(param, next)
        }
    }

    private fun refuseAll(param: ScopeRequestChainParam, next: () -> Unit) {
        param.deniedScopes.addAll(param.pendingScopes)
        param.pendingScopes.clear()
        next()
    }

    private fun ask(param: ScopeRequestChainParam, next: () -> Unit) {
        val scope = param.pendingScopes.firstOrNull()
        if (scope == null) {
            next()
            return
        }
        val activity = CurrentContextHolder.getCurrentContext() as? Activity
        if (activity == null || activity.isFinishing) {
            refuseAll(param, next)
            return
        }
        val bean = AppletScopeBean.getBean(scope)!!
        val appName = FinAppEnv.appContext?.finAppInfo?.appTitle ?: param.appId
        val answer = { allowed: Boolean ->
            bean.status = if (allowed) AppletScopeBean.STATUS_ALLOW else AppletScopeBean.STATUS_DISALLOW
            param.manager.updateAppletScope(bean)
            param.manager.authResultCallback(scope, allowed)
            param.pendingScopes.remove(scope)
            (if (allowed) param.grantedScopes else param.deniedScopes).add(scope)
            ask(param, next)
        }
        activity.runOnUiThread {
            AlertDialog.Builder(activity)
                .setTitle(appName)
                .setMessage("申请获取你的${bean.getScopeName(activity)}")
                .setCancelable(false)
                .setPositiveButton("允许") { _, _ -> answer(true) }
                .setNegativeButton("拒绝") { _, _ -> answer(false) }
                .show()
        }
    }
}

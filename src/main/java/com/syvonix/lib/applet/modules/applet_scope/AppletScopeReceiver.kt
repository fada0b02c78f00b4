/*
 * Listens for the per-appId scope-change broadcast that AppletScopeManager sends after an update
 * or delete, and hands the AppletScopeBean it carries to the manager's current listener.
 */
package com.syvonix.lib.applet.modules.applet_scope

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean

/**
 * 用户信息授权变化回调
 */
internal class AppletScopeReceiver(private val manager: AppletScopeManager) :
    BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The action is compared against the manager's action string plus appId, written out here
        // as a literal.
        if (intent.action == ("ACTION_APPLET_SCOPE_CHANGE" + manager.appId)) {
            val scopeBean = intent.getParcelableExtra<AppletScopeBean>("scope")!!
            manager.scopeListener?.onScopeChanged(scopeBean)
        }
    }

}

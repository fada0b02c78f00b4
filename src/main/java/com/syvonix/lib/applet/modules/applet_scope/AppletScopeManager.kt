/*
 * Keeps each applet's scope authorization records as one JSON list in SharedPreferences, keyed by
 * appId plus the current user id, and moves any record found under the older preference name when
 * the manager is built. Reads go through getAppletScopeList, which sorts the list by display name
 * and can merge the location and background-location entries into one. Updates and deletes rewrite
 * the whole list, then broadcast a change intent whose action carries the appId;
 * AppletScopeReceiver passes that intent on to the listener set in registerScopeChange. Scope
 * requests run through a three-node chain, and the pre-request and result hooks reach the host's
 * optional handlers only when the running applet's appId matches.
 */
package com.syvonix.lib.applet.modules.applet_scope

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.applet_scope.chain.IScopeRequestChainCallback
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainParam
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainProcessor
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainResult
import com.syvonix.lib.applet.modules.applet_scope.chain.node.ScopeCheckAutoAuthorizeChainNode
import com.syvonix.lib.applet.modules.applet_scope.chain.node.ScopeFilterChainNode
import com.syvonix.lib.applet.modules.applet_scope.chain.node.ScopeRequestChainNode
import com.syvonix.lib.applet.modules.auth.constant.AuthEnum
import com.syvonix.lib.applet.modules.common.broadcastPermission
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.r
import com.syvonix.lib.applet.modules.ext.registerReceiverCompat
import com.syvonix.lib.applet.modules.log.FLog
import com.google.gson.reflect.TypeToken

/**
 *Describe:小程序授权管理
 **/
class AppletScopeManager(private val context: Context, internal val appId: String) {
    /**
     * Created once on first use, so registerScopeChange and unregisterScopeChange always work on
     * the same receiver instance.
     */
    private val receiver by lazy { AppletScopeReceiver(this) }
    /**
     * AppletScopeReceiver reads this field, and unregisterScopeChange also uses it to decide
     * whether a receiver is registered.
     */
    internal var scopeListener: AppletScopeListener? = null

    init {
        // 将旧存储中的授权记录迁移到新的存储中
        val oldPre = context.getSharedPreferences(getPreferenceNameOld(), Context.MODE_MULTI_PROCESS)
        if (oldPre.contains(KEY_APPLET_SCOPE)) {
            val json = oldPre.getString(KEY_APPLET_SCOPE, null)
            // The record is copied only when r.c accepts the string, but the old key is removed
            // either way, so this move runs once per old record.
            if (r.c(json)) {
                context.getSharedPreferences(
                    getPreferenceName(),
                    Context.MODE_MULTI_PROCESS
                ).edit().putString(KEY_APPLET_SCOPE, json).apply()
            }
            oldPre.edit().remove(KEY_APPLET_SCOPE).apply()
        }
    }

    private fun getPreferenceName(): String {
        // For appId "a1" and user "u7", the old name is "a1u7" and the new one is "a1u7_scope";
        // with no user id they are "a1" and "a1_scope".
        return getPreferenceNameOld() + "_scope"
    }

    /**
     * Inside the applet process the user id comes from FinAppEnv, and elsewhere from
     * FinAppClient's config, which may be null.
     */
    private fun getPreferenceNameOld(): String =
        "${appId}${(if (FinAppEnv.isAppletProcess()) {
            FinAppEnv.finAppConfig.userId
        } else {
            FinAppClient.finAppConfig?.userId
        }) ?: ""}"

    fun authResultCallback(result: Boolean, vararg requestAuths: String) {
        // An empty argument list returns without reaching the result handler.
        if (requestAuths.isNullOrEmpty()) {
            return
        }
        for (requestAuth in requestAuths) {
            authResultCallback(requestAuth, result)
        }
    }

    /**
     * 删除小程序授权
     * @param scopeBean 小程序授权
     */
    fun deleteAppletScope(
        scopeBean: AppletScopeBean
    ) {
        // Reads the uncombined list, so location and background location stay stored as separate
        // entries.
        val scopeList = getAppletScopeList(false).toMutableList()
        // Only the first entry with a matching scope is removed.
        val scopeBeanInList = scopeList.find { it.scope == scopeBean.scope }
        scopeBeanInList?.let { scopeList.remove(it) }
        val pref =
            context.getSharedPreferences(getPreferenceName(), Context.MODE_MULTI_PROCESS)
        val editor = pref.edit()
        editor.putString(KEY_APPLET_SCOPE, gSon.toJson(scopeList))
        editor.apply()

        // Adding appId to the action means only receivers registered for the same applet match
        // this broadcast.
        val i = Intent(ACTION_APPLET_SCOPE_CHANGE + appId)
        i.putExtra("scope", scopeBeanInList)
        context.sendBroadcast(i, context.broadcastPermission())
    }

    /**
     * 获取小程序授权列表
     */
    fun getAppletScopeList(combineLocationBackground: Boolean): List<AppletScopeBean> {

        val pref =
            context.getSharedPreferences(getPreferenceName(), Context.MODE_MULTI_PROCESS)
        val scopeStr = pref.getString(KEY_APPLET_SCOPE, "")
        // A missing or empty key gives an empty list, the same as a parse failure.
        if (scopeStr.isNullOrEmpty()) {
            return emptyList()
        }
        try {

            val type = object : TypeToken<List<AppletScopeBean>>() {}.type
            val scopeList = gSon.fromJson<List<AppletScopeBean>>(scopeStr, type)
            // The order follows the scope names as the context resolves them, so it can change
            // with the locale.
            val sortedScopeList = scopeList.sortedBy { it.getScopeName(context) }.toMutableList()

            // 将定位授权与后台定位授权合并为一项
            if (combineLocationBackground) {
                var scopeLocation: AppletScopeBean? = null
                var scopeLocationBackground: AppletScopeBean? = null
                for (appletScopeBean in sortedScopeList) {
                    when {
                        appletScopeBean.isLocationScope -> {
                            scopeLocation = appletScopeBean
                        }
                        appletScopeBean.isLocationBackgroundScope -> {
                            scopeLocationBackground = appletScopeBean
                        }
                    }
                }
                // index ends at the background entry's position, taken after the location entry is
                // removed. For example, [A, Loc, B, Bg, C] becomes [A, B, Bg, C], then [A, B, C],
                // and the merged bean goes in at 2, giving [A, B, M, C].
                var index = 0
                if (scopeLocation != null || scopeLocationBackground != null) {
                    scopeLocation?.let {
                        index = sortedScopeList.indexOf(it)
                        sortedScopeList.remove(it)
                    }
                    scopeLocationBackground?.let {
                        index = sortedScopeList.indexOf(it)
                        sortedScopeList.remove(it)
                    }
                    // The merged entry uses the background-location scope, and its status is
                    // worked out from both entries, either of which may be null.
                    val bean = AppletScopeBean.getBean("scope.userLocationBackground")!!
                    bean.status = AppletScopeBean.combineLocationScopeStatus(
                        scopeLocation,
                        scopeLocationBackground
                    )
                    sortedScopeList.add(index, bean)

                }
            }
            return sortedScopeList
        } catch (e: Exception) {
            // A JSON that cannot be parsed is logged and treated as having no grants.
            e.printStackTrace()
        }
        return emptyList()
    }

    /**
     * 是否允许小程序授权
     */
    fun isAllowed(
        scopeBean: AppletScopeBean
    ): Boolean {
        // Reads the merged list, so location scopes are checked against the combined status; a
        // scope that is not stored counts as not allowed.
        val scopeList = getAppletScopeList(true)
        val firstOrNull = scopeList.find { it.scope == scopeBean.scope }
        return firstOrNull?.isAllow ?: false
    }

    fun isScopeValid(scope: String): AppletScopeBean? {
        return AppletScopeBean.getBean(scope)
    }

    /**
     * 预授权接口（交由IAuthRequestHandler处理）
     * @param requestAuths scopeAuth权限字符串列表
     * @param onPreRequestAuthCallback 预授权接口回调
     */
    fun preRequestAuth(
        requestAuths: Array<String>,
        onPreRequestAuthCallback: (Boolean) -> Unit
    ) {
        // The lazy value is copied to a local so it can be smart-cast after the null check.
        val iAuthRequestHandler = iAuthRequestHandler
        if (iAuthRequestHandler != null) {
            val appInfo = FinAppEnv.appContext?.finAppInfo
            if (appInfo != null && appInfo.appId == appId) {
                // The answers are collected, and the caller hears once, after all of them. For
                // example, three answers of true, false, true give false when the third arrives.
                var callResult = true
                var callCount = 0
                // 全部权限回调完成后，只要有一个被拒绝即返回false
                val onAuthRequestCallback: (Boolean) -> Unit = { isAllowed ->
                    callCount++
                    if (!isAllowed) {
                        callResult = false
                    }
                    if (callCount == requestAuths.size) {
                        onPreRequestAuthCallback(callResult)
                    }
                }
                requestAuths.forEach { requestAuth ->
                    iAuthRequestHandler.onAuthRequest(
                        context,
                        appInfo,
                        AuthEnum.getAuthEnumFromValue(requestAuth),
                        onAuthRequestCallback
                    )
                }
            } else {
                // Sends a denial when no applet is running or a different applet is running.
                FLog.i(TAG, "appInfo is null or appId not match")
                onPreRequestAuthCallback(false)
            }
        } else {
            // With no host handler, the pre-request counts as granted.
            onPreRequestAuthCallback(true)
        }
    }

    /**
     * 注册监听小程序授权开关变化回调
     */
    fun registerScopeChange(appletScopeListener: AppletScopeListener) {
        val filter = IntentFilter(ACTION_APPLET_SCOPE_CHANGE + appId)
        // The receiver listens only for this appId's action, and the broadcast permission limits
        // which senders it hears.
        context.registerReceiverCompat(receiver, filter, context.broadcastPermission(), null)
        this.scopeListener = appletScopeListener
    }

    /**
     * Runs the pre-request step by default.
     */
    fun requestScope(scopeRequest: ScopeRequest, onRequestResult: (Boolean) -> Unit) {
        this.requestScope(scopeRequest, true, onRequestResult)
    }

    /**
     * 取消注册监听小程序授权开关变化回调
     */
    fun unregisterScopeChange() {
        // Keeps a receiver that was never registered from being unregistered, which would throw.
        if (scopeListener != null) {
            context.unregisterReceiver(receiver)
            this.scopeListener = null
        }
    }

    /**
     * 更新小程序授权
     */
    fun updateAppletScope(scopeBean: AppletScopeBean) {
        // Replaces the matching entry or adds it at the end; the stored list is not sorted,
        // because reads sort it.
        val scopeList = getAppletScopeList(false).toMutableList()
        val scopeInList = scopeList.find { it.scope == scopeBean.scope }
        scopeInList?.let { scopeList.remove(it) }
        scopeList.add(scopeBean)

        val pref =
            context.getSharedPreferences(getPreferenceName(), Context.MODE_MULTI_PROCESS)
        val editor = pref.edit()
        editor.putString(KEY_APPLET_SCOPE, gSon.toJson(scopeList))
        editor.apply()

        val i = Intent(ACTION_APPLET_SCOPE_CHANGE + appId)
        i.putExtra("scope", scopeBean)
        context.sendBroadcast(i, context.broadcastPermission())
    }

    fun requestScope(
        scopeRequest: ScopeRequest,
        enablePreRequest: Boolean,
        callback: IScopeRequestChainCallback
    ) {
        // A new chain is built for each request, and its nodes run in the order added: filter,
        // auto-authorize check, then the request itself.
        val chainProcessor =
            ScopeRequestChainProcessor()
        val chainParam = ScopeRequestChainParam(appId, this, scopeRequest).apply {
            chainCallback = callback
        }
        chainProcessor.addNode(ScopeFilterChainNode())
        chainProcessor.addNode(ScopeCheckAutoAuthorizeChainNode())
        chainProcessor.addNode(ScopeRequestChainNode().apply {
            this.enablePreRequest = enablePreRequest
        })
        chainProcessor.start(chainParam)
    }

    fun requestScope(
        scopeRequest: ScopeRequest,
        enablePreRequest: Boolean,
        onRequestResult: (Boolean) -> Unit
    ) {
        // Gives the boolean callback only the result's allow flag.
        this.requestScope(scopeRequest, enablePreRequest, object : IScopeRequestChainCallback {
            override fun onRequestDone(result: ScopeRequestChainResult) {
                onRequestResult(result.allow)
            }
        })
    }

    private val iAuthRequestHandler by lazy {
        // Built on first use; it may be null, in which case preRequestAuth allows by default.
        context.createIAuthRequestHandler()
    }

    private val iAuthResultHandler by lazy {
        // May be null, in which case result callbacks are dropped.
        context.createIAuthResultHandler()
    }

    fun authResultCallback(requestAuth: String, result: Boolean) {
        val appInfo = FinAppEnv.appContext?.finAppInfo
        // When no app info exists, the call returns without logging anything; only a mismatched
        // appId is logged.
        if (appInfo != null) {
            if (appInfo.appId == appId) {
                val authEnum = AuthEnum.getAuthEnumFromValue(requestAuth)
                iAuthResultHandler?.onAuthResult(context, appInfo, authEnum, result)
            } else {
                FLog.i(TAG, "appInfo is null or appId not match")
            }
        }
    }

    /**
     * Called from AppletScopeReceiver with the bean carried in each change broadcast.
     */
    interface AppletScopeListener {
        fun onScopeChanged(scopeBean: AppletScopeBean)
    }

    companion object {
        private const val TAG = "AppletScopeManager"
        private const val KEY_APPLET_SCOPE = "applet_scope"
        /**
         * The receiver builds the same string as a literal, so the two must stay identical.
         */
        private const val ACTION_APPLET_SCOPE_CHANGE =
            "ACTION_APPLET_SCOPE_CHANGE"
    }
}

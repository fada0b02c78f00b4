// Stand-in for the mini-program SDK's hooks that let the host app decide or hear about scope requests.
package com.syvonix.lib.applet.modules.applet_scope

import android.content.Context
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.modules.auth.constant.AuthEnum

interface IAuthRequestHandler {
    fun onAuthRequest(context: Context, appInfo: FinAppInfo, authEnum: AuthEnum, callback: (Boolean) -> Unit)
}

interface IAuthResultHandler {
    fun onAuthResult(context: Context, appInfo: FinAppInfo, authEnum: AuthEnum, result: Boolean)
}

/** The host's request handler named in FinAppConfig, or null when it names none. */
internal fun Context.createIAuthRequestHandler(): IAuthRequestHandler? =
    newInstance(FinAppClient.finAppConfig?.authRequestHandlerClass)

internal fun Context.createIAuthResultHandler(): IAuthResultHandler? =
    newInstance(FinAppClient.finAppConfig?.authResultHandlerClass)

@Suppress("UNCHECKED_CAST")
private fun <T> newInstance(className: String?): T? {
    if (className.isNullOrEmpty()) return null
    return try {
        Class.forName(className).getDeclaredConstructor().newInstance() as T
    } catch (e: Exception) {
        null
    }
}

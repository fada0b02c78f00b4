package com.syvonix.mop.plugins.apis.location

import android.widget.Toast
import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.mop.plugins.R
import org.json.JSONObject

/**
 * Answer of a scope request made for one API call: onAllow runs the call; on refusal the user gets a
 * tip that the permission is off, and the call fails as unauthorized unless a subclass says otherwise.
 */
abstract class TipsScopeCallback(
    val manager: AppletScopeManager,
    val event: String,
    val param: JSONObject,
    val callback: ICallback
) : (Boolean) -> Unit {

    abstract fun onAllow(authGrantedList: List<String>)

    open val onScopeDenied: (Array<String>) -> Unit = { deniedList -> callback.unauthorized(event, deniedList) }

    override fun invoke(allowed: Boolean) {
        if (allowed) {
            onAllow(emptyList())
        } else {
            val context = com.syvonix.lib.applet.utils.CurrentContextHolder.getCurrentContext()
            if (context != null) {
                Toast.makeText(context, R.string.fin_mop_plugins_scope_denied_tip, Toast.LENGTH_SHORT).show()
            }
            onScopeDenied(emptyArray())
        }
    }
}

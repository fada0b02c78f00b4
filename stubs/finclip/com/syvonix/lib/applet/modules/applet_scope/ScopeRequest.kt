// Stand-in for the mini-program SDK's scope request: the scopes one API call needs.
package com.syvonix.lib.applet.modules.applet_scope

class ScopeRequest {
    val scopes: MutableList<String> = mutableListOf()

    /** Ask again even when the user refused before. */
    var alwaysRequest: Boolean = false

    fun addScope(scope: String) {
        if (scope !in scopes) scopes.add(scope)
    }
}

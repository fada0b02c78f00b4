// Stand-in for the mini-program SDK's (name-obfuscated) applet status enum: loading, ready, shown, hidden, closed.
package com.syvonix.lib.applet.main.o

@Suppress("ClassName", "EnumEntryName")
enum class c {
    INIT, LOADING, LOADED, SHOW, HIDE, CLOSE, ERROR;

    companion object {
        /** The status's name as logged. */
        @JvmStatic
        fun a(status: c): String = status.name.lowercase()
    }
}

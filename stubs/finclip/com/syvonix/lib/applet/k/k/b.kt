// Stand-in for the mini-program SDK's (name-obfuscated) request manager.
package com.syvonix.lib.applet.k.k

typealias b<T> = com.syvonix.lib.applet.rest.request.FinRequestManager<T>

// Stand-in for the mini-program SDK's calls into a running applet from the host side.
package com.syvonix.lib.applet.main

import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.ipc.FinAppProcess

interface IApplet {
    fun evaluateWebJavascript(process: FinAppProcess, events: String, params: String)
    fun releaseProcess(process: FinAppProcess)
    fun invokeAppletEvent(process: FinAppProcess, event: String, params: String)
    fun callApi(process: FinAppProcess, apiName: String, params: String?, callback: FinCallback<String>)
}

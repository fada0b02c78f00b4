// Stand-in for the mini-program SDK's API host: the applet plus its link to the host process.
package com.syvonix.lib.applet.api

import com.syvonix.lib.applet.ipc.IFinAppAidlServer

interface ApiHost : ApiContext {
    fun invokeAidlServerApi(apiName: String, invoker: (IFinAppAidlServer) -> Any?)
}

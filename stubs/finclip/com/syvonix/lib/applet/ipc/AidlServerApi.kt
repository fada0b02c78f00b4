// Stand-in for the mini-program SDK's queued call to the host side, replayed once the host service connects.
package com.syvonix.lib.applet.ipc

class AidlServerApi(val apiName: String, val invoker: IFinAppAidlServer.() -> Any?)

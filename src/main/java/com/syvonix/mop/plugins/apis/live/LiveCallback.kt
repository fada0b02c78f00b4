/*
 * Extension helpers that answer a native view callback with fixed success or failure maps for live
 * pusher and player operations. Success maps carry errno 0, plain failures carry no errno, and
 * only the illegal URL failure carries errno 4.
 */
package com.syvonix.mop.plugins.apis.live

import com.syvonix.lib.applet.interfaces.INativeView

internal fun INativeView.ICallback.pusherOperateSuccess() {
    onSuccess(hashMapOf<String, Any>("errno" to 0, "errMsg" to "operateXWebLivePusher:ok"))
}

internal fun INativeView.ICallback.pusherOperateFail() {
    onFail(hashMapOf<String, Any>("errMsg" to "operateXWebLivePusher:fail"))
}

internal fun INativeView.ICallback.playerOperateFail() {
    onFail(hashMapOf<String, Any>("errMsg" to "operateXWebLivePlayer:fail"))
}

internal fun INativeView.ICallback.playerOperateSuccess() {
    onSuccess(hashMapOf<String, Any>("errno" to 0, "errMsg" to "operateXWebLivePlayer:ok"))
}

internal fun INativeView.ICallback.pusherURLIllegal() {
    onFail(hashMapOf<String, Any>("errMsg" to "operateXWebLivePusher:fail:internal error", "errno" to 4))
}

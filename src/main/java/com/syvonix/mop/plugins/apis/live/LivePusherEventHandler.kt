/*
 * Turns live-pusher commands from the applet into operations on one AnyLivePusher. Each command
 * first checks the permission state the owner keeps. If that check fails, it returns before the
 * callback is used. Otherwise it runs its action inside pusherOperate with the callback. Preview
 * and camera switching need camera permission. Push, stop, pause and resume need camera or
 * microphone permission.
 */
package com.syvonix.mop.plugins.apis.live

import com.syvonix.lib.applet.interfaces.ILivePusher
import com.syvonix.lib.applet.interfaces.INativeView

class LivePusherEventHandler(
        private val pusher: AnyLivePusher) : ILivePusher.EventHandler  {

    override fun livePusherStartPreview(
        data: Map<String, Any>,
        callback: INativeView.ICallback
    ) {
        if (!pusher.isCameraAllow()) {
            return
        }
        pusher.pusherOperate(callback) {
            // enableCamera counts as enabled unless it is explicitly false, so null allows
            // preview. Preview is also skipped while a push is running, so preview calls leave the
            // camera alone during a push.
            if (pusher.pusherParams.enableCamera != false && !pusher.isPushing()) {
                pusher.startCamera()
            }
        }
    }

    override fun livePusherStopPreview(
        data: Map<String, Any>,
        callback: INativeView.ICallback
    ) {
        if (!pusher.isCameraAllow()) {
            return
        }
        pusher.pusherOperate(callback) {
            // This uses the same guard as starting preview, so stopping preview cannot shut the
            // camera off in the middle of a push.
            if (pusher.pusherParams.enableCamera != false && !pusher.isPushing()) {
                pusher.stopCamera()
            }
        }
    }

    override fun livePusherStart(
        data: Map<String, Any>,
        callback: INativeView.ICallback
    ) {
        // A hidden pusher is rejected through pusherOperateFail, with the callback, before any
        // permission is examined.
        if (pusher.pusherParams.hide == true) {
            pusherOperateFail(callback)
            return
        }

        // One granted source is enough to push; for example, microphone-only permission passes.
        // With neither permission, sendNoPermissionPush is called and the callback is not used.
        if (!pusher.isCameraAllow() && !pusher.isRecordAllow()) {
            pusher.sendNoPermissionPush()
            return
        }

        // A null url and an empty url are both sent to pusherURLIllegal. No other url validation
        // happens here.
        if (pusher.pusherParams.url.isNullOrEmpty()) {
            pusherURLIllegal(callback)
            return
        }

        pusher.pusherOperate(callback) {
            pusher.startPush(pusher.pusherParams.url)
        }
    }

    override fun livePusherStop(
        data: Map<String, Any>,
        callback: INativeView.ICallback
    ) {
        if (!pusher.isCameraAllow() && !pusher.isRecordAllow()) {
            return
        }
        pusher.pusherOperate(callback) {
            pusher.stop()
        }
    }

    override fun livePusherPause(
        data: Map<String, Any>,
        callback: INativeView.ICallback
    ) {
        if (!pusher.isCameraAllow() && !pusher.isRecordAllow()) {
            return
        }
        pusher.pusherOperate(callback) {
            // The flag from isByPageHideOrShow(data) is handed to pause, so pause can tell the two
            // kinds of request apart.
            pusher.pause(pusher.isByPageHideOrShow(data))
        }
    }

    override fun livePusherResume(
        data: Map<String, Any>,
        callback: INativeView.ICallback
    ) {
        if (!pusher.isCameraAllow() && !pusher.isRecordAllow()) {
            return
        }
        pusher.pusherOperate(callback) {
            // A resume tied to the page being shown runs immediately.
            if (pusher.isByPageHideOrShow(data)) {
                pusher.resume(true)
            } else {
                // Any other resume is posted on the pusher's handler and calls resume(false) 3000
                // ms later.
                pusher.handler.postDelayed({
                    pusher.resume(false)
                }, 3000L)
            }
        }
    }

    override fun livePusherSwitchCamera(
        data: Map<String, Any>,
        callback: INativeView.ICallback
    ) {
        if (!pusher.isCameraAllow()) {
            return
        }
        pusher.pusherOperate(callback) {
            if (pusher.pusherParams.enableCamera != false) {
                // Anything other than "back", including null or "front", becomes "back"; only
                // "back" becomes "front". The stored position is updated before the native device
                // manager switches cameras.
                if (pusher.pusherParams.devicePosition == "back") {
                    pusher.pusherParams.devicePosition = "front"
                } else {
                    pusher.pusherParams.devicePosition = "back"
                }
                pusher.pusher.deviceManager.switchCamera()
            }
        }
    }

    override fun livePusherSnapshot(
        data: Map<String, Any>,
        callback: INativeView.ICallback
    ) {
    }

    override fun livePusherToggleTorch(
        data: Map<String, Any>,
        callback: INativeView.ICallback
    ) {
    }

    override fun livePusherPlayBGM(
        data: Map<String, Any>,
        callback: INativeView.ICallback
    ) {
    }

    override fun livePusherStopBGM(
        data: Map<String, Any>,
        callback: INativeView.ICallback
    ) {
    }

    override fun livePusherPauseBGM(
        data: Map<String, Any>,
        callback: INativeView.ICallback
    ) {
    }

    override fun livePusherResumeBGM(
        data: Map<String, Any>,
        callback: INativeView.ICallback
    ) {
    }

    override fun livePusherSetBGMVolume(
        data: Map<String, Any>,
        callback: INativeView.ICallback
    ) {
    }

    override fun livePusherSetMICVolume(
        data: Map<String, Any>,
        callback: INativeView.ICallback
    ) {
    }


}

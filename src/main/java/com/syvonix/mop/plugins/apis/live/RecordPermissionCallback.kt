/*
 * Handles the applet's own yes/no decision on microphone access for an AnyLivePusher and, when
 * allowed, requests the Android RECORD_AUDIO permission. Both outcomes are stored on the owner. On
 * a grant it starts microphone capture and applies the creation params. A refusal by the system or
 * by the applet's rule reports a denial. Each path finishes by marking the record step complete
 * and calling senPermissionCompleteEvent.
 */
package com.syvonix.mop.plugins.apis.live

import android.Manifest
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.model.LivePusherParams
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.permission.askForPermissions

internal class RecordPermissionCallback(private val activity: FinAppHomeActivity, private val owner: AnyLivePusher, private val params: LivePusherParams) : (Boolean) -> Unit {
    override fun invoke(allowByAuth: Boolean) {
        if (allowByAuth) {
            owner.isRecordAppletAllow = true
            // This is reached only when the applet allows recording. The three handlers are
            // registered before go() issues the request.
            askForPermissions(activity, Manifest.permission.RECORD_AUDIO)
                    .onGranted {
                        FLog.d(AnyLivePusher.TAG, "AnyLivePusher getPermission")
                        owner.isRecordSystemAllow = true
                        // start microphone capture
                        owner.pusher.startMicrophone()
                        // set microphone capture params
                        owner.setMicrophone(params)
                        // The step is marked complete only after capture has started and the
                        // params are applied, so on a grant the complete event follows microphone
                        // setup.
                        owner.isRecordPermissionComplete = true
                        owner.senPermissionCompleteEvent()
                    }
                    .onDenied {
                        owner.isRecordSystemAllow = false
                        owner.sendPermissionDenied()
                        owner.isRecordPermissionComplete = true
                        owner.senPermissionCompleteEvent()
                    }
                    .onDisallowByApplet {
                        // A denial by the applet's own rule mirrors onDenied: the system flag is
                        // set false and a denial is sent.
                        owner.isRecordSystemAllow = false
                        owner.sendPermissionDenied()
                        owner.isRecordPermissionComplete = true
                        owner.senPermissionCompleteEvent()
                    }
                    .go()
        } else {
            // With an applet refusal no system prompt appears. sendNotAMic is reported instead of
            // sendPermissionDenied, and isRecordSystemAllow keeps whatever value it had.
            owner.isRecordAppletAllow = false
            owner.sendNotAMic()
            owner.isRecordPermissionComplete = true
            owner.senPermissionCompleteEvent()
        }
    }
}

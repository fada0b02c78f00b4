/*
 * Handles the applet's own yes/no decision on camera access for an AnyLivePusher and, when
 * allowed, goes on to ask Android for the CAMERA permission. It records both answers on the owner.
 * Every path ends by marking the camera step complete and calling senPermissionCompleteEvent.
 */
package com.syvonix.mop.plugins.apis.live

import android.Manifest
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.model.LivePusherParams
import com.syvonix.lib.applet.modules.permission.askForPermissions

internal class CameraPermissionCallback(private val activity: FinAppHomeActivity, private val owner: AnyLivePusher, private val params: LivePusherParams) : (Boolean) -> Unit {
    override fun invoke(allowByAuth: Boolean) {
        if (allowByAuth) {
            owner.isCameraAppletAllow = true
            // The system request is made only after the applet allows the camera. One of the three
            // handlers registered below runs once go() starts the request.
            askForPermissions(activity, Manifest.permission.CAMERA)
                    .onGranted {
                        owner.isCameraSystemAllow = true
                        // The camera is set up from the creation params only on a system grant.
                        owner.setInitCamera(params)
                        // In every branch the completion flag is set before the event is sent.
                        owner.isCameraPermissionComplete = true
                        owner.senPermissionCompleteEvent()
                    }
                    .onDenied {
                        owner.isCameraSystemAllow = false
                        owner.sendPermissionDenied()
                        owner.isCameraPermissionComplete = true
                        owner.senPermissionCompleteEvent()
                    }
                    .onDisallowByApplet {
                        // A denial by the applet's own rule is treated exactly like a system
                        // denial.
                        owner.isCameraSystemAllow = false
                        owner.sendPermissionDenied()
                        owner.isCameraPermissionComplete = true
                        owner.senPermissionCompleteEvent()
                    }
                    .go()
        } else {
            // With an applet refusal no system prompt is shown. sendNotACamera is reported instead
            // of sendPermissionDenied, and isCameraSystemAllow is left unchanged.
            owner.isCameraAppletAllow = false
            owner.sendNotACamera()
            owner.isCameraPermissionComplete = true
            owner.senPermissionCompleteEvent()
        }
    }
}

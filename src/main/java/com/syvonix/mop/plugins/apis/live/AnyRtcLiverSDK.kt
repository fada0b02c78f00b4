/*
 * Calling install registers AnyLivePlayer and AnyLivePusher with the applet client's native view
 * manager as the live player and pusher view classes.
 */
package com.syvonix.mop.plugins.apis.live

import com.syvonix.lib.applet.client.FinAppClient

object AnyRtcLiverSDK {

    private val TAG = AnyRtcLiverSDK::class.java.simpleName

    var isUseHardwareEncoderFirst: Boolean = true

    fun install() {
        //注册播放端
        FinAppClient.nativeViewManager.setLivePlayer(AnyLivePlayer::class.java)
        //注册推流端
        FinAppClient.nativeViewManager.setLivePusher(AnyLivePusher::class.java)

    }
}

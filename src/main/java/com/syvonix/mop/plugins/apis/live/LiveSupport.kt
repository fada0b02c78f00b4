package com.syvonix.mop.plugins.apis.live

import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder
import com.syvonix.lib.applet.interfaces.INativeView

/** A SurfaceHolder.Callback with nothing to do, to override only what a subclass needs. */
open class DefaultSurfaceHolderCallback : SurfaceHolder.Callback {
    override fun surfaceCreated(holder: SurfaceHolder) {}
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
    override fun surfaceDestroyed(holder: SurfaceHolder) {}
}

/** The pusher's main-thread handler, for its delayed steps. */
internal class PusherHandler : Handler(Looper.getMainLooper())

/** The same-layer surface size listener under the name the player uses. */
typealias SameLayerSurfaceCallback = SameLayerSurfaceSizeCallback

/** The pusher's operation handler under the name the pusher uses. */
typealias PusherEventHandler = LivePusherEventHandler

internal fun pusherOperateSuccess(callback: INativeView.ICallback) = callback.pusherOperateSuccess()

internal fun pusherOperateFail(callback: INativeView.ICallback) = callback.pusherOperateFail()

internal fun playerOperateSuccess(callback: INativeView.ICallback) = callback.playerOperateSuccess()

internal fun playerOperateFail(callback: INativeView.ICallback) = callback.playerOperateFail()

internal fun pusherURLIllegal(callback: INativeView.ICallback) = callback.pusherURLIllegal()

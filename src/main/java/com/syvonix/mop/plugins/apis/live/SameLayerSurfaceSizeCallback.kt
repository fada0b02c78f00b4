/*
 * Sends the renderer surface's new size to the live player callback in density-independent units,
 * then logs the values with density and format.
 */
package com.syvonix.mop.plugins.apis.live

import app.json.GsonProvider
import com.syvonix.lib.applet.interfaces.ILivePlayer
import com.syvonix.lib.applet.modules.log.FLog
import org.webrtc.SurfaceViewRenderer
import android.view.SurfaceHolder

/**
 * 同层渲染surface大小变化回调
 */
class SameLayerSurfaceSizeCallback(private val playerView: SurfaceViewRenderer, private val callback: ILivePlayer.Callback) : DefaultSurfaceHolderCallback() {

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        val data: MutableMap<String, Float> = mutableMapOf()
        // Dividing by density turns pixels into dp: a 1080x1920 surface at density 3.0 gives width
        // 360 and height 640.
        val density: Float = playerView.context.resources.displayMetrics.density
        data["width"] = width / density
        data["height"] = height / density
        callback.onObjectFit(data)
        FLog.d(AnyLivePlayer.TAG, "setSameLayerSurfaceSizeChange data=${GsonProvider.getGson().toJson(data)} ; " +
                "density=$density ; format=$format")
    }
}

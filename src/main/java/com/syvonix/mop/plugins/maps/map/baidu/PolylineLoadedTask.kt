/*
 * Runnable that draws the callback's polyline with the loaded bitmap, passed by name, along with
 * ref.element as the third argument.
 */
package com.syvonix.mop.plugins.maps.map.baidu

import android.graphics.Bitmap

internal class PolylineLoadedTask(
    private val callback: PolylineBitmapCallback,
    private val bitmap: Bitmap
) : Runnable {
    override fun run() {
        callback.fragment.drawPolyline(
                callback.polyline,
                callback.options,
                callback.ref.element,
                bitmap = bitmap
        )
    }
}

/*
 * Runnable that draws the callback's polyline with its options and ref.element, without a bitmap.
 */
package com.syvonix.mop.plugins.maps.map.baidu

internal class PolylineLoadFailedTask(
    private val callback: PolylineBitmapCallback
) : Runnable {

    override fun run() {
        callback.fragment.drawPolyline(
            callback.polyline,
            callback.options,
            callback.ref.element
        )
    }
}

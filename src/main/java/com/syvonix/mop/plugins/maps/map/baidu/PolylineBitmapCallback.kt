/*
 * Receives the result of loading a polyline's image and moves the drawing onto the activity's UI
 * thread. On success it posts PolylineLoadedTask with the bitmap, and on failure it posts
 * PolylineLoadFailedTask, which draws without a bitmap. Both tasks read the fragment, model,
 * options and ref.element from this object. If the fragment has no activity, nothing is posted.
 */
package com.syvonix.mop.plugins.maps.map.baidu

import android.app.Activity
import android.graphics.Bitmap
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.SupportMapFragment
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.syvonix.mop.plugins.maps.map.model.Polyline
import kotlin.jvm.internal.Ref

internal class PolylineBitmapCallback(
    val fragment: BaiduMapFragment,
    val polyline: Polyline,
    val options: PolylineOptions,
    val ref: Ref.ObjectRef<com.baidu.mapapi.map.Polyline>
) : BitmapCallback {

    override fun onLoadSuccess(bitmap: Bitmap) {
        val activity: Activity? = (fragment as SupportMapFragment).activity
        activity?.runOnUiThread(PolylineLoadedTask(this, bitmap))
    }

    override fun onLoadFailure() {
        val activity: Activity? = (fragment as SupportMapFragment).activity
        activity?.runOnUiThread(PolylineLoadFailedTask(this))
    }
}

/*
 * Receives the result of loading a bitmap for polyline options and moves it onto the UI thread
 * through LoadSuccessRunnable or LoadFailureRunnable, passing itself so those runnables can reach
 * the fragment, options and ref.
 */
package com.syvonix.mop.plugins.maps.map.tencent

import android.graphics.Bitmap
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions
import kotlin.jvm.internal.Ref

class IconLoadCallback(
    internal val mapFragment: TencentMapFragment,
    internal val options: PolylineOptions,
    internal val ref: Ref.ObjectRef<*>
) : BitmapCallback {

    override fun onLoadSuccess(bitmap: Bitmap) {
        // When the fragment has no activity, the result is dropped silently.
        mapFragment.activity?.runOnUiThread(LoadSuccessRunnable(this, bitmap))
    }

    override fun onLoadFailure() {
        mapFragment.activity?.runOnUiThread(LoadFailureRunnable(this))
    }
}

/*
 * Handles a single selected image. Once the bitmap is ready, a background thread scales it down if
 * it is wider than scaleWidth and stores it on mediaType as a PNG data URI. It then appends it to
 * mediaTypes and sends the whole list to the H5 callback under methodKey straight away. Unlike the
 * multi-image target, it waits for no other images.
 */
package com.pribevan.web.weblistener

import android.graphics.Bitmap

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.pribevan.utils.Utils
import com.pribevan.web.bean.JsResponse
import com.pribevan.web.bean.Zjrb_cp_select_mediaType

import java.util.ArrayList

/**
 * 将选中的图片压缩并转为base64后回传给H5
 */
class SingleImageTarget(
    private val scaleWidth: Int,
    private val mediaType: Zjrb_cp_select_mediaType,
    private val mediaTypes: ArrayList<Zjrb_cp_select_mediaType>,
    private val proxy: JsProxy<*>,
    private val methodKey: String,
) : SimpleTarget<Bitmap?>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
        Thread {
            //压缩
            var bitmap = resource
            // A scaleWidth of -1 skips scaling; a 1080-wide bitmap with scaleWidth 540 is scaled
            // by 0.5.
            if (bitmap.width > scaleWidth && scaleWidth != -1) {
                bitmap = Utils.scaleBitmap(bitmap, scaleWidth * 1f / bitmap.width)!!
            }
            mediaType.base64 = "data:image/png;base64," + Utils.bitmapToBase64(bitmap)
            mediaTypes.add(mediaType)
            val response = JsResponse(1)
            response.putList(mediaTypes.map {
                hashMapOf(
                    "address" to it.address,
                    "base64" to it.base64,
                    "duration" to it.duration,
                    "mediaType" to it.mediaType
                )
            })
            val responseStr = response.toJsonString()
            proxy.onResult(methodKey, responseStr)
            // The proxy's mSelectImage is cleared only after the reply has been sent.
            proxy.mSelectImage = null
        }.start()
    }
}

/*
 * Each selected image gets its own target. When its bitmap is ready, a background thread scales it
 * down, stores it as a PNG data URI and appends it to the shared mediaTypes list. The thread whose
 * add makes that list the same size as uris sends every collected item to the H5 callback under
 * methodKey, after the last image is done. Items appear in the order they finished, not the order
 * they were selected.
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
 * 将选中的多张图片压缩并转为base64，全部处理完成后回传给H5
 */
class MultiImageTarget(
    private val scaleWidth: Int,
    private val mediaType: Zjrb_cp_select_mediaType,
    private val mediaTypes: ArrayList<Zjrb_cp_select_mediaType>,
    private val uris: ArrayList<*>,
    private val proxy: JsProxy<*>,
    private val methodKey: String
) : SimpleTarget<Bitmap?>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
        // There is one target per image, and each thread appends to the same mediaTypes list under its lock.
        Thread {
            //压缩
            var bitmap = resource
            // A scaleWidth of -1 turns scaling off. For example, scaleWidth 720 with a 1440-wide
            // bitmap gives a factor of 0.5, while a 600-wide bitmap stays as it is.
            if (bitmap.width > scaleWidth && scaleWidth != -1) {
                bitmap = Utils.scaleBitmap(bitmap, scaleWidth * 1f / bitmap.width)!!
            }
            mediaType.base64 = "data:image/png;base64," + Utils.bitmapToBase64(bitmap)
            val complete = synchronized(mediaTypes) {
                mediaTypes.add(mediaType)
                Utils.getSize(mediaTypes) == Utils.getSize(uris)
            }
            if (complete) {
                //全部图片处理完成后回传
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
            }
        }.start()
    }
}

/*
 * Receives the loaded bitmap for a WeChat share and shrinks it into a thumbnail. It attaches the
 * thumbnail to the media message, puts that message on the request and sends it through IWXAPI. A
 * failed image load, or a send that returns false, shows a short failure toast instead.
 */
package com.syvonix.mop.share

import com.syvonix.mop.plugins.R
import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class WechatShareCallback(
    private val handler: ShareAppletHandler,
    private val context: Context,
    private val wxMediaMessage: WXMediaMessage,
    private val req: SendMessageToWX.Req,
    private val iwxapi: IWXAPI
) :
    BitmapCallback {
    override fun onLoadFailure() {
        // MainScope runs the toast on the main dispatcher, whatever thread reports the failure.
        MainScope().launch {
            Toast.makeText(
                context,
                context.getString(R.string.fin_share_failed),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onLoadSuccess(r: Bitmap) {
        val thumbBmp =
            with(handler) { r.compressToTargetSize(102400, 0.8f) }
        wxMediaMessage.setThumbImage(thumbBmp)
        req.message = wxMediaMessage

        // sendReq returning false means the request was not sent.
        if (!iwxapi.sendReq(req)) {
            MainScope().launch {
                Toast.makeText(
                    context,
                    context.getString(R.string.fin_share_failed),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}

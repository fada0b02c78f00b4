/*
 * Handles the OkHttp result of posting one audio file. A 200 reply with the upload not cancelled
 * hands the file to uploader.saveAudioComplete, along with the token's id. Any other outcome
 * reports a failed SaveAudioResponse that carries the path and duration from pair. Every listener
 * call is posted through one main-looper Handler, so the listener runs on the main thread
 * whichever thread OkHttp answers on.
 */
package com.pribevan.xsb_uploader_video

import android.os.Handler
import android.os.Looper
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_uploader_video.response.SaveAudioResponse
import com.pribevan.xsb_uploader_video.response.UploadTokenResponse
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * The answer of an audio file's post to the storage: on 200 the server is told the file went up,
 * otherwise the file's upload fails (on the main thread).
 */
class UploadFileCallback(
    private val listener: IUploadSingleAudioProgressListener?,
    private val uploader: AudioUploaderNew,
    private val pair: Pair<String, Long>,
    private val type: Int,
    private val tokenResponse: UploadTokenResponse
) : Callback {
    private val main = Handler(Looper.getMainLooper())

    override fun onFailure(call: Call, e: IOException) = fail(e.message ?: "文件上传失败")

    override fun onResponse(call: Call, response: Response) {
        // The status is read before close because only the code is needed. A 200 counts as success
        // whatever its body holds.
        val ok = response.code() == 200
        response.close()
        if (ok && !uploader.isCancel) {
            // The token id falls back to 0 when uploadToken is null.
            main.post { uploader.saveAudioComplete(type, tokenResponse.uploadToken?.id ?: 0, pair, listener) }
        } else {
            // Covers both a non-200 reply and a cancelled upload. In the cancelled case, fail
            // swaps the message for the fixed cancel text.
            fail(XSBCoreApplication.getInstance().getString(com.pribevan.xsb_core_net.R.string.xsb_core_api_service_error))
        }
    }

    private fun fail(msg: String) {
        // isCancel is read when the posted block runs, not when fail is called, so a cancel in
        // between still turns this into a cancel report. The code passed is -1.
        main.post {
            listener?.onUploadAudioSingleResult(SaveAudioResponse().apply {
                originalFilePath = pair.first
                duration = pair.second
            }, false, if (uploader.isCancel) "上传已经取消" else msg, -1, uploader.isCancel)
        }
    }
}

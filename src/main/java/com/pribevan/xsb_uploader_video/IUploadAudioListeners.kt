package com.pribevan.xsb_uploader_video

import com.pribevan.xsb_uploader_video.response.SaveAudioResponse

/**
 * The progress and result of one audio file's upload.
 */
interface IUploadSingleAudioProgressListener {
    fun onUploadAudioProgress(bytesWritten: Long, contentLength: Long, done: Boolean, path: String?) {}

    fun onUploadAudioSingleResult(response: SaveAudioResponse, success: Boolean, msg: String?, code: Int, isCancel: Boolean)
}

/**
 * The progress of a list of audio files and, once each has its result, the lists of those that
 * went up and those that failed (allDone false when there was nothing to upload).
 */
interface IUploadAudioProgressListener : IUploadSingleAudioProgressListener {
    fun onUploadAudioFinish(succeed: List<SaveAudioResponse>?, failed: List<SaveAudioResponse>?, allDone: Boolean)

    override fun onUploadAudioSingleResult(response: SaveAudioResponse, success: Boolean, msg: String?, code: Int, isCancel: Boolean) {}
}

/**
 * Collects the results of a list upload and hands on the finish once every file has its result.
 */
class UploadListCallback(
    private val listener: IUploadAudioProgressListener?,
    private val succeed: MutableList<SaveAudioResponse>,
    private val failed: MutableList<SaveAudioResponse>,
    private val pairs: List<Pair<String, Long>>
) : IUploadSingleAudioProgressListener {
    override fun onUploadAudioProgress(bytesWritten: Long, contentLength: Long, done: Boolean, path: String?) {
        listener?.onUploadAudioProgress(bytesWritten, contentLength, done, path)
    }

    override fun onUploadAudioSingleResult(response: SaveAudioResponse, success: Boolean, msg: String?, code: Int, isCancel: Boolean) {
        synchronized(pairs) {
            if (success) succeed.add(response) else failed.add(response)
            listener?.onUploadAudioSingleResult(response, success, msg, code, isCancel)
            if (succeed.size + failed.size == pairs.size) listener?.onUploadAudioFinish(succeed, failed, true)
        }
    }
}

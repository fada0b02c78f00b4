/*
 * Uploads audio files, each given as a pair of file path and duration, in three network steps.
 * uploadSingle asks for an upload token, uploadFile posts the file as a multipart form to the
 * token's URL while reporting progress, and saveAudioComplete reports the finished upload to the
 * server. The running token, upload and completion calls are kept in fields so cancel can stop
 * them. isCancel is checked at each step, so a cancelled flow still ends in one result marked as
 * cancelled. uploadList starts every upload at once; the per-file results are gathered through
 * UploadListCallback.
 */
package com.pribevan.xsb_uploader_video

import com.core.network.BaseTask
import com.core.network.okhttp.SSLSocketManager
import com.core.network.utils.ParamsBuilder
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.RT
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_uploader_video.presenter.ProgressRequestBody
import com.pribevan.xsb_uploader_video.request.SaveVideoRequest
import com.pribevan.xsb_uploader_video.request.UploadTokenRequest
import com.pribevan.xsb_uploader_video.response.SaveAudioResponse
import com.pribevan.xsb_uploader_video.response.UploadTokenResponse
import com.pribevan.xsb_uploader_video.utils.ApiUtil
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

class AudioUploaderNew {
    private var tokenTask: BaseTask<RT<UploadTokenResponse>>? = null
    private var uploadFileTask: Call? = null
    private var completeTask: BaseTask<RT<SaveAudioResponse>>? = null
    /**
     * Shared cancel flag. Once set, every later step reports "上传已经取消" with the cancelled flag set,
     * until reOpen clears it.
     */
    var isCancel = false

    /**
     * Returns null for a null or empty path or a missing file, and uploadSingle reports that case
     * as an empty file.
     */
    private fun getFileName(path: String?): String? {
        if (path.isNullOrEmpty()) return null
        val file = File(path)
        if (!file.exists()) return null
        return file.name
    }

    fun cancel() {
        // The flag is set first so that callbacks of calls that finish anyway still report
        // cancellation.
        isCancel = true
        val tokenApiCall = tokenTask?.apiCall
        // The token and completion calls are cancelled only if they have started and are not
        // already cancelled. The upload call is cancelled without that check.
        if (tokenApiCall != null && tokenApiCall.isExecuted && !tokenApiCall.isCanceled) {
            tokenApiCall.cancel()
        }
        uploadFileTask?.cancel()
        val completeApiCall = completeTask?.apiCall
        if (completeApiCall != null && completeApiCall.isExecuted && !completeApiCall.isCanceled) {
            completeApiCall.cancel()
        }
    }

    /**
     * Must be called before this instance can upload again after cancel, because every entry point
     * checks isCancel.
     */
    fun reOpen() {
        isCancel = false
    }

    /**
     * 音频上传成功回调服务端
     */
    fun saveAudioComplete(
            type: Int, id: Long,
            pair: Pair<String, Long>,
            listener: IUploadSingleAudioProgressListener?
    ) {
        // Request type mapping: for example 7 becomes 2 and 8 becomes 3, while 6 stays 6. The
        // endpoint below is still chosen by the original type.
        val mType = when (type) {
            7 -> 2
            8 -> 3
            else -> type
        }
        val saveVideoRequest = SaveVideoRequest(mType, id)
        saveVideoRequest.duration = pair.second
        // The size is read from the file at this moment. File.length gives 0 if the file no longer
        // exists.
        saveVideoRequest.size = File(pair.first).length()
        // Type 2 uses the bbs endpoint, 6, 7 and 8 use the media endpoint, and any other type uses
        // the default one.
        completeTask = when (type) {
            2 -> {
                ApiUtil.api().completeBbsAudio(saveVideoRequest)
            }
            6, 7, 8 -> {
                ApiUtil.api().completeMediaAudio(saveVideoRequest)
            }
            else -> {
                ApiUtil.api().completeAudio(saveVideoRequest)
            }
        }
        // The pair passed to createTask comes back as the last argument of the annotated success
        // and fail methods. This lets each result carry the file it belongs to.
        CreateTaskFactory.createTask(object : NetCallBack() {
            @MvpNetResult(isSuccess = true)
            fun success(data: SaveAudioResponse?, data1: Pair<String, Long>?) {
                // A null body is treated as a failure. A cancellation that happens during the call
                // is also routed through fail, so it is reported as cancelled.
                if (data == null || isCancel) {
                    fail("上传失败", -1, data1)
                    return
                }
                listener?.run {
                    // Path and duration are copied into the response so the listener can match the
                    // result to its file. A missing duration becomes 0.
                    data.apply {
                        originalFilePath = data1?.first
                        duration = data1?.second ?: 0
                    }
                    onUploadAudioSingleResult(data, true, "上传成功", 0, false)
                }
            }

            @MvpNetResult(isSuccess = false)
            fun fail(msg: String, code: Int, data: Pair<String, Long>?) {
                listener?.run {
                    var response = SaveAudioResponse()
                    response.apply {
                        originalFilePath = data?.first
                        duration = data?.second ?: 0
                    }
                    onUploadAudioSingleResult(response, false
                            , if (isCancel) "上传已经取消" else msg, code, isCancel)
                }
            }
        }, pair, completeTask, 0)
    }

    /**
     * 上传文件
     */
    fun uploadFile(pair: Pair<String, Long>, uploadTokenResponse: UploadTokenResponse
            , listener: IUploadSingleAudioProgressListener?,
            type: Int) {
        // Covers a cancel that arrives between the token step and the upload step.
        if (isCancel) {
            listener?.run {
                var response = SaveAudioResponse()
                response.originalFilePath = pair.first
                response.duration = pair.second
                onUploadAudioSingleResult(response, false
                        , "上传已经取消", -1, true)
            }
            return
        }
        try {
            var httpClientBuilder = OkHttpClient.Builder()
            // A custom socket factory, trust manager and hostname verifier are used only when the
            // HttpsTrust string resource is exactly "1".
            if (XSBCoreApplication.getInstance().getString(com.pribevan.xsb_core_net.R.string.HttpsTrust) == "1") {
                var sslSocketManager = SSLSocketManager()
                httpClientBuilder.sslSocketFactory(
                        sslSocketManager.sslSocketFactory,
                        sslSocketManager.x509TrustManager)
                        .hostnameVerifier(sslSocketManager.hostnameVerifier)
            }
            var fieldsFile = HashMap<String, Any>()
            fieldsFile.put("file", pair.first)
            val fields = HashMap<String, Any?>()
            // Each !! below throws when a required token value is missing. The catch block then
            // reports it as a failed upload with the exception message, or "文件上传失败" if there is
            // none.
            fields["key"] = uploadTokenResponse.uploadToken?.key!!
            // form fields depend on the storage provider of the upload token
            if (uploadTokenResponse.uploadToken?.cloudType == 1) {
                // Cloud type 1 needs only the key and the token.
                fields["token"] = uploadTokenResponse.uploadToken?.token!!
            } else if (uploadTokenResponse.uploadToken?.cloudType == 2) {
                // Cloud type 2 sends the file path as name, plus the policy, access id, callback
                // and signature from the token response.
                fields["name"] = pair.first
                fields["policy"] = uploadTokenResponse.uploadToken?.policy!!
                fields["OSSAccessKeyId"] = uploadTokenResponse.uploadToken?.accessid!!
                fields["callback"] = uploadTokenResponse.uploadToken?.callback!!
                fields["signature"] = uploadTokenResponse.uploadToken?.token!!
            } else if (uploadTokenResponse.uploadToken?.cloudType == 4) {
                // Cloud type 4 sends the id, an empty callbackUrl and part number 0. Its token
                // goes in the X-SIGNATURE header instead of a form field. Any other cloud type
                // sends only the key.
                fields["id"] = uploadTokenResponse.uploadToken.id
                fields["callbackUrl"] = ""
                fields["currentPartNum"] = 0
            }
            var requestBody = ParamsBuilder.buildUpload(
                    fields,
                    fieldsFile
            )
            // The progress wrapper reports written and total bytes, plus whether writing is done,
            // together with the file path.
            var request = Request.Builder()
                    .url(uploadTokenResponse.uploadToken?.uploadUrl!!)
                    .post(ProgressRequestBody(requestBody) { writtenBytesCount, totalBytesCount, done ->
                        VideoUploader.println("上传中$writtenBytesCount-总长度->$totalBytesCount-->" + done)
                        listener?.onUploadAudioProgress(writtenBytesCount, totalBytesCount, done, pair.first)
                    })
            if (uploadTokenResponse.uploadToken?.cloudType == 4) {
                request.addHeader("X-SIGNATURE", uploadTokenResponse.uploadToken?.token!!)
            }
            val request1 = request.build()
            // Write and read timeouts of one hour let long uploads run without being cut off by
            // the default timeouts.
            uploadFileTask = httpClientBuilder
                    .writeTimeout(1, TimeUnit.HOURS)
                    .readTimeout(1, TimeUnit.HOURS)
                    .build().newCall(request1)
            // The call is stored before it is enqueued so cancel can reach it. The outcome is
            // handled by UploadFileCallback, which gets this uploader, the pair, the type and the
            // token.
            uploadFileTask?.enqueue(
                UploadFileCallback(listener, this, pair, type, uploadTokenResponse)
            )
        } catch (e: Exception) {
            // Any exception while building or enqueuing the request ends this file with a failure
            // result instead of propagating.
            listener?.run {
                var response = SaveAudioResponse()
                response.originalFilePath = pair.first
                response.duration = pair.second
                onUploadAudioSingleResult(response, false
                        , if (isCancel) "上传已经取消" else e.message
                        ?: "文件上传失败", -1, isCancel)
            }
        }
    }

    /**
     * 上传音频文件列表
     */
    fun uploadList(pairs: List<Pair<String, Long>>?, listener: IUploadAudioProgressListener?
            , type: Int) {
        // A null or empty list ends at once with a finish callback carrying null lists.
        if (pairs == null || pairs.isEmpty()) {
            listener?.onUploadAudioFinish(null, null, false)
            return
        }
        // The same two result lists and the full pairs list are passed to every
        // UploadListCallback, so the per-file results are collected in one place.
        var succeed = ArrayList<SaveAudioResponse>()
        var failed = ArrayList<SaveAudioResponse>()
        pairs.forEach {
            uploadSingle(it, UploadListCallback(listener, succeed, failed, pairs), type)
        }
    }

    /**
     * 音频单文件上传
     */
    fun uploadSingle(pair: Pair<String, Long>?, listener: IUploadSingleAudioProgressListener?
            , type: Int) {
        // A cancelled uploader never requests a token; each file is reported as cancelled right
        // away.
        if (isCancel) {
            listener?.run {
                var response = SaveAudioResponse()
                response.originalFilePath = pair?.first
                response.duration = pair?.second ?: 0
                onUploadAudioSingleResult(response, false
                        , "上传已经取消", -1, true)
            }
            return
        }
        val fileName = getFileName(pair?.first)
        // Covers a null pair, an empty path and a file that does not exist.
        if (fileName.isNullOrEmpty()) {
            listener?.run {
                var response = SaveAudioResponse()
                response.originalFilePath = pair?.first
                response.duration = pair?.second ?: 0
                onUploadAudioSingleResult(response, false, "上传文件为空", -1, false)
            }
            return
        }
        val uploadTokenRequest = UploadTokenRequest(fileName)
        uploadTokenRequest.isPublic = 0
        // The endpoint is chosen by type in the same way as in saveAudioComplete.
        tokenTask = when (type) {
            2 -> {
                ApiUtil.api().getBbsAudioToken(uploadTokenRequest)
            }
            6, 7, 8 -> {
                ApiUtil.api().getMediaAudioToken(uploadTokenRequest)
            }
            else -> {
                ApiUtil.api().getAudioUploadToken(uploadTokenRequest)
            }
        }
        // the file is sent as a single part
        pair?.first?.takeIf { it.isNotEmpty() }?.let {
            val file = File(it)
            val fileLength = file.length()
            // Both lengths are the same file length, because the whole file is one part.
            val fileTotalLength = file.length()
            tokenTask?.put("libType", "702")
            tokenTask?.put("fileName", fileName)
            tokenTask?.put("file_name", fileName)
            // Part size equals file size and the part count is 1. For example, a 5000-byte file
            // gets filePartSize 5000, fileSize 5000 and filePartNum 1.
            tokenTask?.put("filePartSize", fileLength)
            tokenTask?.put("fileSize", fileTotalLength)
            tokenTask?.put("filePartNum", 1)
        }
        CreateTaskFactory.createTask(object : NetCallBack() {
            @MvpNetResult(isSuccess = true)
            fun success(uploadToken: UploadTokenResponse?, data: Pair<String, Long>?) {
                // A response without an inner uploadToken, or a cancel during the token call, goes
                // through fail. fail uses the cancel message if the flag is set.
                if (uploadToken?.uploadToken == null || isCancel) {
                    fail("获取文件token失败", -1, data)
                    return
                }
                // data is the pair given to createTask. It is non-null here because a null pair
                // never passes the file name check.
                uploadFile(data!!, uploadToken!!, listener, type)
            }

            @MvpNetResult(isSuccess = false)
            fun fail(msg: String, code: Int, data: Pair<String, Long>?) {
                listener?.run {
                    val response = SaveAudioResponse()
                    response.originalFilePath = data?.first
                    response.duration = data?.second ?: 0
                    onUploadAudioSingleResult(response, false
                            , if (isCancel) "上传已经取消" else msg, code, isCancel)
                }
            }
        }, pair, tokenTask, 0)
    }
}

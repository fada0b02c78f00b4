/*
 * Uploads files to a net-disk service and submits feedback, reporting each outcome through success
 * and error callbacks from enqueued requests. uploadFile divides the file length by the slice size
 * in the config. It either sends the file in one request or sends slices one at a time, starting
 * each only after the previous one succeeds, with all slices sharing one random origin id.
 * compatUploadFile wraps uploadFile and turns the returned path into an id; when the upload
 * reports a 404, it resends the whole file to the old endpoint. Each request carries the
 * FinStoreConfig serialized to JSON with gSon.
 */
package com.syvonix.lib.applet.netdisk

import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.f.d.b0 as RequestBody
import com.syvonix.lib.applet.f.d.v as MediaType
import com.syvonix.lib.applet.f.d.w as MultipartBody
import com.syvonix.lib.applet.f.f.b as Call
import com.syvonix.lib.applet.f.f.d as Callback
import com.syvonix.lib.applet.f.f.l as Response
import com.syvonix.lib.applet.k.i.b as ApiServiceFactory
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.FeedbackReq

import java.io.File
import java.math.BigDecimal
import java.util.UUID
import kotlin.math.min

/**
 * Built only through the lazy `instance`. It keeps no mutable fields, so each call's state lives
 * in its arguments and callbacks.
 */
internal class NetDiskManager private constructor() {
    companion object {
        @JvmStatic
        val instance: NetDiskManager by lazy {
            NetDiskManager()
        }

        /**
         * 1024 * 1024 = 1,048,576 bytes.
         */
        const val UPLOAD_SLICE_SIZE_DEFAULT = 1024 * 1024
        /**
         * Sentinel that the upload methods pass to onError for an HTTP 404. compatUploadFile
         * compares the message against it with ==, so the exact text matters.
         */
        private const val ERROR_404 = "URL Not Found 404"
    }

    /**
     * Ceiling division in arbitrary precision: 2,500,000 bytes with a size of 1,048,576 gives
     * 2.38, which rounds up to 3. An empty file gives 0, and a size of 0 makes divide throw
     * ArithmeticException.
     */
    private fun calculationSliceCount(fileSize: Long, size: Int): Int {
        return BigDecimal(fileSize).divide(BigDecimal(size), 0, BigDecimal.ROUND_UP).toInt()
    }

    /**
     * Extracts the 24- or 16-character resource id from the last path segment; returns the path itself if none matches.
     */
    private fun getPathId(path: String?): String {
        if (path.isNullOrEmpty()) {
            return ""
        }
        // The 24-character alternative is tried first, and the segment must be followed by '?' or
        // the end of the string. So ".../abcdefghijklmnopqrstuvwx?t=1" yields the 24 characters
        // after the last slash, while a 20-character last segment matches neither length.
        return Regex(".*\\/([^/?]{24}|[^/?]{16})(\\?.*|$)").find(path)?.groupValues?.get(1) ?: path
    }

    fun compatUploadFile(finStoreConfig: FinStoreConfig, file: File, onSuccess: (data: UploadResponse) -> Unit, onError: (msg: String?) -> Unit) {
        // A success from the new endpoint is reduced to the id parsed out of the returned path, so
        // both endpoints report through the same UploadResponse.
        uploadFile(finStoreConfig, file, { data ->
            onSuccess(UploadResponse(getPathId(data.path)))
        }, { msg ->
            // The new upload endpoint is missing on this server, so fall back to the old one
            if (msg == ERROR_404) {
                // The fallback posts the whole file in one request under the part name
                // "uploadFile", never in slices, whatever its size.
                val finStoreConfigJson = gSon.toJson(finStoreConfig)
                val body = RequestBody.create(MediaType.parse("application/octet-stream"), file)
                val part = MultipartBody.Part.createFormData("uploadFile", file.name, body)
                ApiServiceFactory.get().uploadOldFile(finStoreConfigJson, file = part).enqueue(object : Callback<ApiResponse<NetDiskOldUploadResponse>> {
                    override fun onFailure(call: Call<ApiResponse<NetDiskOldUploadResponse>>, t: Throwable) {
                        FLog.d("RestUtil", "request onFailure:${t.localizedMessage}")
                        onError(t.localizedMessage ?: "Unexpected exception")
                    }

                    override fun onResponse(call: Call<ApiResponse<NetDiskOldUploadResponse>>, response: Response<ApiResponse<NetDiskOldUploadResponse>>) {
                        if (response.isSuccessful) {
                            val apiResponse = response.body() as ApiResponse<NetDiskOldUploadResponse>
                            if (apiResponse.isOk && apiResponse.data != null) {
                                // The old endpoint returns the resource id directly, so no path
                                // parsing is needed here.
                                onSuccess(UploadResponse(apiResponse.data.resourceID))
                            } else {
                                onError(apiResponse.errMsg)
                            }
                        } else {
                            FLog.d("RestUtil", "response is not successful:$response")
                            val apiError = ApiError.convert(response)
                            // Prefers the parsed error message and uses the raw body text when
                            // that message is blank.
                            val msg = if (apiError.errorMsg.isBlank()) apiError.bodyError else apiError.errorMsg
                            val t = Throwable(msg)
                            onError(t.localizedMessage ?: "Unexpected exception")
                        }
                    }
                })
            } else {
                onError(msg)
            }
        })
    }

    fun uploadFile(finStoreConfig: FinStoreConfig, file: File, onSuccess: (data: NetDiskUploadResponse) -> Unit, onError: (msg: String?) -> Unit) {
        // One random id per upload ties all slices of the same file together. It is generated even
        // for single-piece uploads.
        val originId = UUID.randomUUID().toString()
        val fileSize = file.length()
        // The slice size comes from the config, not from UPLOAD_SLICE_SIZE_DEFAULT.
        val size = finStoreConfig.netDiskUploadSliceSize
        val sliceCount = calculationSliceCount(fileSize, size)
        // An empty file (0 slices) or a file no larger than one slice is sent as a single request
        // declared as slice 1 of 1.
        if (sliceCount <= 1) {
            uploadFileUsingOnePiece(finStoreConfig, originId, file, onSuccess, onError)
        } else {
            // Slice indexes are 1-based; uploadFileUsingSlice converts them to byte offsets.
            val index = 1
            uploadFileUsingSlice(finStoreConfig, sliceCount, size, index, originId, file, onSuccess, onError)
        }
    }

    /**
     * Calls onSuccess without data when the server's isOk flag is set. Unsuccessful HTTP responses
     * get the same error extraction as the uploads, but with no 404 special case.
     */
    fun submitFeedback(finStoreConfig: FinStoreConfig, data: FeedbackReq, onSuccess: () -> Unit, onError: (msg: String?) -> Unit) {
        val finStoreConfigJson = gSon.toJson(finStoreConfig)
        ApiServiceFactory.get().submitFeedback(finStoreConfigJson, data).enqueue(object : Callback<ApiResponse<Any>> {
            override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                FLog.d("RestUtil", "request onFailure:${t.localizedMessage}")
                onError(t.localizedMessage ?: "Unexpected exception")
            }

            override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
                if (response.isSuccessful) {
                    val apiResponse = response.body() as ApiResponse<Any>
                    if (apiResponse.isOk) {
                        onSuccess()
                    } else {
                        onError(apiResponse.errMsg)
                    }
                } else {
                    FLog.d("RestUtil", "response is not successful:$response")
                    val apiError = ApiError.convert(response)
                    val msg = if (apiError.errorMsg.isBlank()) apiError.bodyError else apiError.errorMsg
                    val t = Throwable(msg)
                    onError(t.localizedMessage ?: "Unexpected exception")
                }
            }
        })
    }

    private fun uploadFileUsingOnePiece(finStoreConfig: FinStoreConfig, originId: String, file: File, onSuccess: (data: NetDiskUploadResponse) -> Unit, onError: (msg: String?) -> Unit) {
        val finStoreConfigJson = gSon.toJson(finStoreConfig)
        val body = RequestBody.create(MediaType.parse("application/octet-stream"), file)
        // The whole file is the body, under the part name "file", which is the same name the
        // sliced requests use.
        val part = MultipartBody.Part.createFormData("file", file.name, body)
        ApiServiceFactory.get().uploadFile(
                finStoreConfigJson,
                sliceCount = 1,
                sliceIndex = 1,
                originId = originId,
                file = part
        ).enqueue(object : Callback<ApiResponse<NetDiskUploadResponse>> {
            override fun onFailure(call: Call<ApiResponse<NetDiskUploadResponse>>, t: Throwable) {
                FLog.d("RestUtil", "request onFailure:${t.localizedMessage}")
                onError(t.localizedMessage ?: "Unexpected exception")
            }

            override fun onResponse(call: Call<ApiResponse<NetDiskUploadResponse>>, response: Response<ApiResponse<NetDiskUploadResponse>>) {
                if (response.isSuccessful) {
                    val apiResponse = response.body() as ApiResponse<NetDiskUploadResponse>
                    if (apiResponse.isOk && apiResponse.data != null) {
                        onSuccess(apiResponse.data)
                    } else {
                        onError(apiResponse.errMsg)
                    }
                } else {
                    FLog.d("RestUtil", "response is not successful:$response")
                    val apiError = ApiError.convert(response)
                    val msg = if (apiError.errorMsg.isBlank()) apiError.bodyError else apiError.errorMsg
                    val t = Throwable(msg)
                    // Only a 404 becomes the ERROR_404 sentinel, which lets compatUploadFile
                    // switch to the old endpoint; other failures pass on the server's message.
                    if (apiError.errorCode == 404) {
                        onError(ERROR_404)
                    } else {
                        onError(t.localizedMessage ?: "Unexpected exception")
                    }
                }
            }
        })
    }

    /**
     * Uploads one slice, then, on success, calls itself from the response callback with the next
     * index. Slices therefore go strictly one after another, and the first failure ends the chain.
     */
    private fun uploadFileUsingSlice(finStoreConfig: FinStoreConfig, sliceCount: Int, size: Int, sliceIndex: Int, originId: String, file: File, onSuccess: (data: NetDiskUploadResponse) -> Unit, onError: (msg: String?) -> Unit) {
        val fileSize = file.length()
        // Byte offset of this slice: index 3 with a size of 1,048,576 starts at 2,097,152. The
        // Long multiplication keeps the offset from overflowing Int on large files.
        val left = (sliceIndex - 1).toLong() * size
        val inputStream = file.inputStream()
        // The last slice is shorter. For a 2,500,000-byte file, slice 3 gets 2,500,000 − 2,097,152
        // = 402,848 bytes, while earlier slices get the full size.
        val ba = ByteArray(min((fileSize - left).toIntSafety(), size))
        // The file is reopened for each slice and moved to the offset, so only one slice's bytes
        // are held in memory at a time.
        inputStream.skip(left)
        inputStream.read(ba)
        inputStream.close()
        val finStoreConfigJson = gSon.toJson(finStoreConfig)
        val body = RequestBody.create(MediaType.parse("application/octet-stream"), ba)
        val part = MultipartBody.Part.createFormData("file", file.name, body)
        ApiServiceFactory.get().uploadFile(
                finStoreConfigJson,
                sliceCount = sliceCount,
                sliceIndex = sliceIndex,
                originId = originId,
                file = part
        ).enqueue(object : Callback<ApiResponse<NetDiskUploadResponse>> {
            override fun onFailure(call: Call<ApiResponse<NetDiskUploadResponse>>, t: Throwable) {
                FLog.d("RestUtil", "request onFailure:${t.localizedMessage}")
                onError(t.localizedMessage ?: "Unexpected exception")
            }

            override fun onResponse(call: Call<ApiResponse<NetDiskUploadResponse>>, response: Response<ApiResponse<NetDiskUploadResponse>>) {
                if (response.isSuccessful) {
                    val apiResponse = response.body() as ApiResponse<NetDiskUploadResponse>
                    if (apiResponse.isOk && apiResponse.data != null) {
                        // Intermediate slice responses are only checked for isOk and non-null
                        // data; their data is discarded.
                        if (sliceIndex < sliceCount) {
                            uploadFileUsingSlice(finStoreConfig, sliceCount, size, sliceIndex + 1, originId, file, onSuccess, onError)
                        } else {
                            // Only the last slice's response data reaches onSuccess.
                            onSuccess(apiResponse.data)
                        }
                    } else {
                        onError(apiResponse.errMsg)
                    }
                } else {
                    FLog.d("RestUtil", "response is not successful:$response")
                    val apiError = ApiError.convert(response)
                    val msg = if (apiError.errorMsg.isBlank()) apiError.bodyError else apiError.errorMsg
                    val t = Throwable(msg)
                    if (apiError.errorCode == 404) {
                        onError(ERROR_404)
                    } else {
                        onError(t.localizedMessage ?: "Unexpected exception")
                    }
                }
            }
        })
    }

    /**
     * Clamps Longs above Int.MAX_VALUE so that the remaining byte count of a very large file can
     * still be compared with the Int slice size.
     */
    private fun Long.toIntSafety(): Int {
        return if (this <= Int.MAX_VALUE) {
            this.toInt()
        } else {
            Int.MAX_VALUE
        }
    }
}

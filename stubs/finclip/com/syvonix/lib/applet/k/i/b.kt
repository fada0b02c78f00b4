// Stand-in for the mini-program SDK's (name-obfuscated) factory of the applet store's REST service. There
// is no store server here: every call answers a failure.
package com.syvonix.lib.applet.k.i

import com.syvonix.lib.applet.f.f.d
import com.syvonix.lib.applet.netdisk.NetDiskOldUploadResponse
import com.syvonix.lib.applet.netdisk.NetDiskUploadResponse
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.FeedbackReq
import okhttp3.MultipartBody
import java.io.IOException

class b private constructor() {

    /** The store's net-disk and feedback endpoints. */
    interface StoreService {
        fun uploadFile(
            finStoreConfig: String,
            sliceCount: Int,
            sliceIndex: Int,
            originId: String,
            file: MultipartBody.Part
        ): com.syvonix.lib.applet.f.f.b<ApiResponse<NetDiskUploadResponse>>

        fun uploadOldFile(finStoreConfig: String, file: MultipartBody.Part): com.syvonix.lib.applet.f.f.b<ApiResponse<NetDiskOldUploadResponse>>

        fun submitFeedback(finStoreConfig: String, data: FeedbackReq): com.syvonix.lib.applet.f.f.b<ApiResponse<Any>>
    }

    /** A call that fails as soon as it is enqueued: the store server can't be reached. */
    class UnreachableCall<T> : com.syvonix.lib.applet.f.f.b<T> {
        override fun enqueue(callback: d<T>) {
            callback.onFailure(this, IOException("applet store server not available"))
        }

        override fun cancel() {}
    }

    companion object {
        private val service = object : StoreService {
            override fun uploadFile(finStoreConfig: String, sliceCount: Int, sliceIndex: Int, originId: String, file: MultipartBody.Part) =
                UnreachableCall<ApiResponse<NetDiskUploadResponse>>()

            override fun uploadOldFile(finStoreConfig: String, file: MultipartBody.Part) =
                UnreachableCall<ApiResponse<NetDiskOldUploadResponse>>()

            override fun submitFeedback(finStoreConfig: String, data: FeedbackReq) = UnreachableCall<ApiResponse<Any>>()
        }

        @JvmStatic
        fun get(): StoreService = service
    }
}

/*
 * Holds one upload's local path, remote url, cover url and attachment kind, with PIC as the
 * default kind. Equality and hashing both use only path and url.
 */
package com.tormenix.xsb_richEditText.models

import com.tormenix.xsb_richEditText.request.PublishForumRequest

class UploadImageBean {
    var uploadType: Int = 0
    var path: String? = null
    var url: String? = null
    var coverUrl: String? = null
    var uploadFileType = PublishForumRequest.AttachmentType.PIC
    var videoDuration: Long? = null

    val imageUrl: String?
        get() {
        // Returns path when it is set and falls back to url otherwise, so a local file takes
        // precedence.
        path.let {
            if (it == null) return url else return it
        }
    }

    /**
     * Hashes the same two fields that equals compares, which keeps the two consistent.
     */
    override fun hashCode(): Int {
        var result = path?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UploadImageBean

        if (path != other.path) return false
        if (url != other.url) return false

        return true
    }


}

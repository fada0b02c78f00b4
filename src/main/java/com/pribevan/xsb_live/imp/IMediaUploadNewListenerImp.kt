/*
 * Gives each listener callback it overrides an empty body. An open subclass can override just the
 * upload results it handles, and the rest are ignored.
 */
package com.pribevan.xsb_live.imp

import com.pribevan.xsb_uploader_image.response.UploadFileResponse
import com.pribevan.xsb_uploader_media.IMediaUploadListener
import com.pribevan.xsb_uploader_video.bean.UploadedVideo

/**
 * 评论图片、视频上传的回调，按需覆写
 */
open class IMediaUploadNewListenerImp : IMediaUploadListener {
    override fun onUploadImageSuccess(successList: MutableList<UploadFileResponse>?, failList: MutableList<UploadFileResponse>?) {}

    override fun onUploadVideoSuccess(successList: MutableList<UploadedVideo>?, failList: MutableList<UploadedVideo>?) {}

    override fun cantUpload(msg: String?, code: Int) {}

    override fun successAll() {}
}

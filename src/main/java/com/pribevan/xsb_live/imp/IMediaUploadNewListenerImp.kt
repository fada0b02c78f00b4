package com.pribevan.xsb_live.imp

import com.pribevan.xsb_uploader_image.response.UploadFileResponse
import com.pribevan.xsb_uploader_video.bean.UploadedVideo

/**
 * 评论图片、视频上传的回调，按需覆写
 */
open class IMediaUploadNewListenerImp {
    open fun onUploadImageSuccess(successList: MutableList<UploadFileResponse>?, failList: MutableList<UploadFileResponse>?) {}

    open fun onUploadVideoSuccess(successList: MutableList<UploadedVideo>?, failList: MutableList<UploadedVideo>?) {}

    open fun cantUpload(msg: String?, code: Int) {}

    open fun successAll() {}
}

package com.tormenix.xsb_richEditText.imp

import com.pribevan.xsb_uploader_media.IMediaUploadListener

/** The editors' MediaUploader listener: every answer does nothing unless overridden. */
open class IMediaUploadNewListenerImp : IMediaUploadListener

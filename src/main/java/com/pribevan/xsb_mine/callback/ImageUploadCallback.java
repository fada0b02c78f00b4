package com.pribevan.xsb_mine.callback;

import com.pribevan.xsb_uploader_media.IMediaUploadListener;

/**
 * The answers of an image upload that the mine screens take: all done, not possible, cancelled.
 */
public abstract class ImageUploadCallback implements IMediaUploadListener {
}

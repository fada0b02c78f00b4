package com.pribevan.xsb_uploader_video.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_uploader_image.response.UploadToken;

/**
 * An upload token for an audio or video file.
 */
public class UploadTokenResponse extends BaseResponse {
    public UploadToken uploadToken;
}

package com.pribevan.xsb_uploader_video.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * Asks for an upload token for the file name; isPublic 0 keeps the file private.
 */
public class UploadTokenRequest extends BaseRequest {
    public String file_name;
    public Integer isPublic;

    public UploadTokenRequest(String fileName) {
        this.file_name = fileName;
    }
}

package com.pribevan.xsb_uploader_image.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

/**
 * An uploaded picture: its URL (url, imgUrl) and the local file it came from.
 */
public class UploadFileResponse extends BaseResponse {
    public String url;
    public String imgUrl;
    public String originalFilePath;

    public String getUrl() {
        return url != null ? url : imgUrl;
    }

    public void setOriginalFilePath(String originalFilePath) {
        this.originalFilePath = originalFilePath;
    }

    @Override
    public String toString() {
        return "UploadFileResponse{url=" + getUrl() + ", originalFilePath=" + originalFilePath + "}";
    }
}

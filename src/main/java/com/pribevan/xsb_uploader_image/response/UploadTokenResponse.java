package com.pribevan.xsb_uploader_image.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

/**
 * An upload token: nested in uploadToken, or (some services) given flat in this object.
 */
public class UploadTokenResponse extends BaseResponse {
    public UploadToken uploadToken;
    public long id;
    public long videoId;
    public int cloudType;
    public String key;
    public String token;
    public String uploadUrl;
    public String accessid;
    public String policy;
    public long expire;
    public String callback;
}

package com.pribevan.xsb_uploader_image.response;

/**
 * Where and how to post a file: the upload URL, its key and the storage's credentials
 * (cloudType 1 token, 2 policy/accessid/callback/signature, 4 a signed part upload).
 */
public class UploadToken {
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

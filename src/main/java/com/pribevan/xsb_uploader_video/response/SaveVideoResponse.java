package com.pribevan.xsb_uploader_video.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

/**
 * An uploaded video: its URL, cover and duration.
 */
public class SaveVideoResponse extends BaseResponse {
    public String id;
    public String url;
    public String videoUrl;
    public String cover;
    public long duration;
}

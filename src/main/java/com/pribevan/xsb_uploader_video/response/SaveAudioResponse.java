package com.pribevan.xsb_uploader_video.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

/**
 * An uploaded audio file: its URL and duration, and the local file it came from.
 */
public class SaveAudioResponse extends BaseResponse {
    public String id;
    public String url;
    public String audioUrl;
    public long duration;
    public String originalFilePath;
}

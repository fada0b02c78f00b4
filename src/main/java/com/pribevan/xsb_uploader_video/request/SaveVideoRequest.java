package com.pribevan.xsb_uploader_video.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * Tells the server the file of the token id went up: its type, duration and size.
 */
public class SaveVideoRequest extends BaseRequest {
    public int type;
    public long fileId;
    public Long duration;
    public long size;

    public SaveVideoRequest(int type, long fileId) {
        this.type = type;
        this.fileId = fileId;
    }
}

package com.pribevan.xsb_mine.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * Feedback: its text and the comma-joined ids of its pictures and videos.
 */
public class SubmitRequest extends BaseRequest {
    public String content;
    public String picture_ids;
    public String video_ids;

    public SubmitRequest(String content, String pictureIds, String videoIds) {
        this.content = content;
        this.picture_ids = pictureIds;
        this.video_ids = videoIds;
    }
}

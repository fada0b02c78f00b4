package com.pribevan.community.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * A video posted to a forum: its text, the uploaded video and the place.
 */
public class CommunitySubmitVideoRequest extends BaseRequest {
    public String forum_id;
    public String content;
    public String video_url;
    public String address;
}

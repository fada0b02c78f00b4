package com.pribevan.xsb_news.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * A page of a TV or radio channel's comments (quklive/nativeapp/comment/list).
 */
public class QukanCommentRequest extends BaseRequest {
    public String channel_id;
    public String start;
    public Integer size;

    public QukanCommentRequest() {
    }

    public QukanCommentRequest(String channel_id) {
        this.channel_id = channel_id;
    }
}

package com.pribevan.xsb_mine.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

public class ZanCommentRequest extends BaseRequest {
    public String comment_id;

    public ZanCommentRequest(String commentId) {
        this.comment_id = commentId;
    }
}

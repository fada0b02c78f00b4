package com.pribevan.xsb_news.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * A comment or reply on a TV or radio channel (quklive/nativeapp/comment).
 */
public class QkCommentRequest extends BaseRequest {
    public String channel_id;
    public String content;
    public String comment_id;
}

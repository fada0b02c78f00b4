/*
 * Carries only the liked comment's id, given to the constructor or set later on the public field.
 */
package com.pribevan.xsb_news.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * A comment to like (comment/like).
 */
public class GetNewsCommentZanRequest extends BaseRequest {
    public String comment_id;

    public GetNewsCommentZanRequest() {
    }

    public GetNewsCommentZanRequest(String comment_id) {
        this.comment_id = comment_id;
    }
}

/*
 * Holds the one comment id a deletion needs; the no-argument constructor leaves it null until set.
 */
package com.pribevan.xsb_news.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * A comment to delete (comment/delete).
 */
public class DelNewsCommentRequest extends BaseRequest {
    public String comment_id;

    public DelNewsCommentRequest() {
    }

    public DelNewsCommentRequest(String comment_id) {
        this.comment_id = comment_id;
    }
}

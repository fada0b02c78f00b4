package com.pribevan.xsb_mine.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * A comment to delete: comment_id for a news comment, id for a forum reply.
 */
public class DeleteCommentRequest extends BaseRequest {
    public String comment_id;
    public String id;

    public DeleteCommentRequest() {
    }

    public DeleteCommentRequest(String commentId) {
        this.comment_id = commentId;
    }

    public DeleteCommentRequest setId(String id) {
        this.id = id;
        return this;
    }
}

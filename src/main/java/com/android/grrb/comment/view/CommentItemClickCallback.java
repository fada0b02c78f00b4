/*
 * Passes a tapped comment's number and author to the host, so it can open a reply.
 */
package com.android.grrb.comment.view;

/**
 * 点击一条评论（用于回复）
 */
public interface CommentItemClickCallback {
    void clickComment(int commentID, String userName);
}

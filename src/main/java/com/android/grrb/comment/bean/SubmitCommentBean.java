/*
 * Reply to posting a comment. CommentActivity toasts msg when success is false.
 */
package com.android.grrb.comment.bean;

import java.io.Serializable;

/**
 * 提交评论的返回
 */
public class SubmitCommentBean implements Serializable {
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}

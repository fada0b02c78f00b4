/*
 * Read-only reply to a comment submission, with a success flag, the noAudit code and a message,
 * filled only by deserialization.
 */
package vellavio.android.com.live.bean;

import java.io.Serializable;

/**
 * 提交直播评论的返回；noAudit 为 1 时评论无需审核
 */
public class CommentReturnBean implements Serializable {
    private boolean success;
    private int noAudit;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public int getNoAudit() {
        return noAudit;
    }

    public String getMsg() {
        return msg;
    }
}

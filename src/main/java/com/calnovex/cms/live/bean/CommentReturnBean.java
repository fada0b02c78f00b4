package com.calnovex.cms.live.bean;

import java.io.Serializable;

/**
 * The answer to a posted live comment; noAudit 1 means it shows without review.
 */
public class CommentReturnBean implements Serializable {
    private boolean success;
    private int noAudit;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getNoAudit() {
        return noAudit;
    }

    public void setNoAudit(int noAudit) {
        this.noAudit = noAudit;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

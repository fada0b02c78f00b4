package com.calnovex.cms.comment.bean;

import java.io.Serializable;

/**
 * A reply under a comment: who wrote it, what and when ("yyyy-MM-dd HH:mm:ss").
 */
public class Comment implements Serializable {
    private String userName;
    private String content;
    private String created;

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public String getCreated() {
        return created;
    }
}

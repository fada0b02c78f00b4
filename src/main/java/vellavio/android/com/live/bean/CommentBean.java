/*
 * Serializable comment record with a root id, user id and name, text and creation time. Every
 * field except created has a setter, so the client can build a comment itself, while created only
 * comes from deserialized data.
 */
package vellavio.android.com.live.bean;

import java.io.Serializable;

/**
 * 直播评论（提交和列表共用）
 */
public class CommentBean implements Serializable {
    private int rootID;
    private int userID;
    private String userName;
    private String content;
    private String created;

    public int getRootID() {
        return rootID;
    }

    public void setRootID(int rootID) {
        this.rootID = rootID;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated() {
        return created;
    }
}

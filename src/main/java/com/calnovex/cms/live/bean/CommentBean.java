/*
 * Describes a comment to post in a live room: the room and user ids, the user's shown name and
 * picture, and the text, with plain getters and setters and no checks.
 */
package com.calnovex.cms.live.bean;

import java.io.Serializable;

/**
 * A comment posted in a live room.
 */
public class CommentBean implements Serializable {
    /**
     * Both ids are ints that stay 0 until set, so an unfilled object names room 0 and user 0
     * instead of failing.
     */
    private int liveID;
    private int userID;
    private String userName;
    private String userImg;
    private String content;

    public int getLiveID() {
        return liveID;
    }

    public void setLiveID(int liveID) {
        this.liveID = liveID;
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

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

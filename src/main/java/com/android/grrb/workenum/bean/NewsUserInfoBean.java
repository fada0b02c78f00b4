/*
 * A mutable carrier of a user type, ID and signature, filled through setters rather than from the
 * account.
 */
package com.android.grrb.workenum.bean;

import java.io.Serializable;

/**
 * 登录后传给网页的用户信息
 */
public class NewsUserInfoBean implements Serializable {
    private int type;
    private int userID;
    private String userIDSign;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserID() {
        return userID;
    }

    /**
     * Unlike JsUserInfo, nothing here reads the account; callers must set every field.
     */
    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getUserIDSign() {
        return userIDSign;
    }

    public void setUserIDSign(String userIDSign) {
        this.userIDSign = userIDSign;
    }
}

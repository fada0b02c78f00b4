/*
 * Read-only holder for the login response: a success flag, a message, and the user's id, phone,
 * nickname, avatar URL and score. Values are exposed through getters only, and no setters are
 * declared.
 */
package com.android.grrb.usercenter.bean;

import java.io.Serializable;

/**
 * 登录（loginEx、loginByOtherEx）返回的用户信息，原样缓存在 ACache "login" 中
 */
public class LoginBean implements Serializable {
    private boolean success;
    private String msg;
    private int uid;
    private String mobile;
    private String nickName;
    private String faceUrl;
    private int scores;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getUid() {
        return uid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }


    public int getScores() {
        return scores;
    }
}

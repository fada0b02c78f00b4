/*
 * Profile response with getters only. Each field keeps its default unless a deserializer sets it,
 * so a missing string reads as null and a missing flag reads as false.
 */
package com.android.grrb.usercenter.bean;

import java.io.Serializable;

/**
 * 用户资料（getUserBaseInfo）
 */
public class GetUserInfo implements Serializable {
    private boolean success;
    private String msg;
    private String mobile;
    private String nickName;
    private String faceUrl;
    private String address;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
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

    public String getAddress() {
        return address;
    }
}

/*
 * Read-only profile-change response. Besides the success flag and message, it carries the
 * nickname, face URL and address the server returns after the change, and each one is null when
 * the server omits it.
 */
package com.android.grrb.usercenter.bean;

import java.io.Serializable;

/**
 * 修改资料（modifyUserInfo）的返回：是否成功、提示和修改后的资料
 */
public class ChangeUserInfo implements Serializable {
    private boolean success;
    private String msg;
    private String nickName;
    private String faceUrl;
    private String address;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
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

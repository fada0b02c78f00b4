package com.android.grrb.usercenter.bean;

import java.io.Serializable;

/**
 * 注册（registerEx）的返回：是否成功、提示和新用户的 uid
 */
public class RegistBean implements Serializable {
    private boolean success;
    private String msg;
    private int uid;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getUid() {
        return uid;
    }
}

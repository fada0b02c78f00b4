package com.android.grrb.usercenter.bean;

import java.io.Serializable;

/**
 * 登录返回的用户信息，缓存在 ACache "login" 中
 */
public class LoginBean implements Serializable {
    private int uid;

    public int getUid() {
        return uid;
    }
}

/*
 * SMS-code response with getters only; a missing success field reads as false and a missing
 * message as null.
 */
package com.android.grrb.user.bean;

import java.io.Serializable;

/**
 * 获取短信验证码（getSMSCode）的返回：是否成功和提示
 */
public class GetSMSCode implements Serializable {
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}

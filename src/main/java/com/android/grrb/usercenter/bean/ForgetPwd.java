/*
 * Password-reset response with getters only; the success flag stays false and the message null
 * unless the parsed response sets them.
 */
package com.android.grrb.usercenter.bean;

import java.io.Serializable;

/**
 * 重置密码（forgetPassword）的返回：是否成功和提示
 */
public class ForgetPwd implements Serializable {
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}

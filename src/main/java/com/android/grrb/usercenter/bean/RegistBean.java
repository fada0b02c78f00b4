/*
 * Read-only result of a registration request: a success flag and a message, which the registration
 * page shows as is in a toast.
 */
package com.android.grrb.usercenter.bean;

import java.io.Serializable;

/**
 * 注册（registerEx）的返回：是否成功和提示
 */
public class RegistBean implements Serializable {
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

}

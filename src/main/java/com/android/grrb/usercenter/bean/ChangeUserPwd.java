/*
 * Read-only password-change response; with no setters, the flag and message stay false and null
 * unless a deserializer writes them.
 */
package com.android.grrb.usercenter.bean;

import java.io.Serializable;

/**
 * 修改密码（modifyPassword）的返回：是否成功和提示
 */
public class ChangeUserPwd implements Serializable {
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * A response holding only a success flag and a message, for requests whose reply carries no data.
 */
package com.android.grrb.base;

import java.io.Serializable;

/**
 * 只关心成功与否和提示的通用返回
 */
public class BaseBean implements Serializable {
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}

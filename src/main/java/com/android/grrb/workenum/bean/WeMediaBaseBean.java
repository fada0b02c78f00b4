/*
 * Result of a media action: a success flag and a message that callers show as a toast whatever the
 * outcome.
 */
package com.android.grrb.workenum.bean;

import java.io.Serializable;

/**
 * 媒体号接口（关注、取消关注、评论）的返回：是否成功和提示
 */
public class WeMediaBaseBean implements Serializable {
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}

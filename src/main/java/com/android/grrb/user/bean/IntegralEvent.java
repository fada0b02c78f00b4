/*
 * Same shape as IntegralBean, with a success flag, a points count and a message, all behind
 * getters; an unset points count reads as 0.
 */
package com.android.grrb.user.bean;

import java.io.Serializable;

/**
 * 积分事件的返回：是否成功、获得的积分和提示
 */
public class IntegralEvent implements Serializable {
    private boolean success;
    private int integral;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public int getIntegral() {
        return integral;
    }

    public String getMsg() {
        return msg;
    }
}

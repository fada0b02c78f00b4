/*
 * Read-only points response; UserCenterFragment shows getIntegral as the user's points after a
 * refresh. Missing fields read as false, 0 and null.
 */
package com.android.grrb.user.bean;

import java.io.Serializable;

/**
 * 我的积分信息
 */
public class IntegralBean implements Serializable {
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

/*
 * A snapshot of the signed-in user's ID and signature, taken once in the constructor and never
 * updated.
 */
package com.android.grrb.workenum.bean;

import com.android.grrb.helper.AccountHelper;

import java.io.Serializable;

/**
 * 传给网页 refreshNotify 的当前用户（创建时读取登录状态，未登录为 0 和空签名）
 */
public class JsUserInfo implements Serializable {
    private final int userID;
    private final String userIDSign;

    /**
     * A login or logout after construction is not seen, so build a new instance for each call.
     */
    public JsUserInfo() {
        AccountHelper account = AccountHelper.get();
        userID = account.getUid();
        userIDSign = account.getUserDesign();
    }

    public int getUserID() {
        return userID;
    }

    public String getUserIDSign() {
        return userIDSign;
    }
}

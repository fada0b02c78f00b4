/*
 * Server answer carrying the user_sig string for that account.
 */
package com.tencent.qcloud.tuikit.timcommon.api;

/**
 * IM 账号的登录签名
 */
public class ImSigResponse {
    public String user_sig;
}

/*
 * Request body naming the third-party IM user id to sign.
 */
package com.tencent.qcloud.tuikit.timcommon.api;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * IM 账号的登录签名
 */
public class ImSigRequest extends BaseRequest {
    public String third_party_im_user_id;
}

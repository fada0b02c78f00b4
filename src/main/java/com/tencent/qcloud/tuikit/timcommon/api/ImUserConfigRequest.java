/*
 * Request body naming the sending and receiving third-party IM user ids of one chat pair.
 */
package com.tencent.qcloud.tuikit.timcommon.api;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * 两个 IM 账号之间的聊天配置
 */
public class ImUserConfigRequest extends BaseRequest {
    public String from_third_party_im_user_id;
    public String to_third_party_im_user_id;
}

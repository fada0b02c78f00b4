package com.tencent.qcloud.tuikit.timcommon.api;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * IM 账号列表；is_self 为 true 时只列当前用户的身份
 */
public class ImUserListRequest extends BaseRequest {
    public boolean is_self;
}

package com.pribevan.web.bean;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

/**
 * Result of binding WeChat to the account (zbtxz/bind_third_act): status 1/2 bound, 3 bound elsewhere.
 */
public class BindWechatResponse extends BaseResponse {
    public int status;
}

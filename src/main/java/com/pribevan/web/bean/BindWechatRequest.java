package com.pribevan.web.bean;

/** Binds a WeChat account to the reader's account (bindThirdWechat, JSON body). */
public class BindWechatRequest {
    public String auth_code;
}

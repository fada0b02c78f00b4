/*
 * Wraps the device MetaInfo as meta_info for the verification start request.
 */
package com.pribevan.xsb_news.bean;


/**
 * Description ：刷脸认证初始化请求
 */
public class VerifyRequest {
    public MetaInfo meta_info;

    public VerifyRequest() {
    }

    public VerifyRequest(MetaInfo meta_info) {
        this.meta_info = meta_info;
    }
}

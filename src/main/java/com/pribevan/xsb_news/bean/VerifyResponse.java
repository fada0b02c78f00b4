/*
 * Holds the certify_id that the verification start call returns.
 */
package com.pribevan.xsb_news.bean;


/**
 * Description ：刷脸认证初始化结果
 */
public class VerifyResponse {
    public String certify_id;
}

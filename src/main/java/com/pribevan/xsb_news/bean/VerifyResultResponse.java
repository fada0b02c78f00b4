/*
 * Holds the verification outcome; pass is a Boolean object, so it may be null.
 */
package com.pribevan.xsb_news.bean;


/**
 * Description ：刷脸认证结果
 */
public class VerifyResultResponse {
    public Boolean pass;
    public String message;
}

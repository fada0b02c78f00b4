/*
 * Holds one followed account's id, icon link and nickname.
 */
package com.pribevan.xsb_news.bean;


/**
 * Description ：关注地方号的账号
 */
public class NumberDetailAttentionBean {
    public String id;
    public String icon_url;
    public String nick_name;
}

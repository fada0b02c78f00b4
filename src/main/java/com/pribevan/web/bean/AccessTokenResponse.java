package com.pribevan.web.bean;

/** The page's access token (getAccessToken). */
public class AccessTokenResponse {
    public String access_token;
}

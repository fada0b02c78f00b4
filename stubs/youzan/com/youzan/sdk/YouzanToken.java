// Stand-in for the Youzan shop sign-in token.
package com.youzan.sdk;

public class YouzanToken {
    private String accessToken, cookieKey, cookieValue;

    public void setAccessToken(String v) { accessToken = v; }
    public void setCookieKey(String v) { cookieKey = v; }
    public void setCookieValue(String v) { cookieValue = v; }
}

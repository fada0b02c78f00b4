// Stand-in for the Umeng share platform list.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, SMS, EMAIL, FACEBOOK;

    public String getName() { return name().toLowerCase(); }
}

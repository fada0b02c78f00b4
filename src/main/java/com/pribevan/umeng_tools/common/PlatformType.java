package com.pribevan.umeng_tools.common;

/**
 * The platforms a share can go to, each with its display name and the package of its app.
 */
public enum PlatformType {
    WEIXIN("微信", "com.tencent.mm"),
    WEIXIN_CIRCLE("朋友圈", "com.tencent.mm"),
    QQ("QQ", "com.tencent.mobileqq"),
    QZONE("QQ空间", "com.tencent.mobileqq"),
    SINA("微博", "com.sina.weibo"),
    DINGDING("钉钉", "com.alibaba.android.rimet");

    private final String name;
    private final String packageName;

    PlatformType(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }
}

/*
 * Declares permission names as string constants, each built by joining two literals that embed the
 * app's package name.
 */
package com.fenrerix.jcrb.android;

public final class Manifest {
  public static final class permission {
    /**
     * 个推SDK权限配置
     */
    public static final String news = "getui.permission.GetuiService"
        + ".com.grrb.news";
    /**
     * 小米推送接收消息的权限
     */
    public static final String MIPUSH_RECEIVE = "com.grrb.news"
        + ".permission.MIPUSH_RECEIVE";
  }
}

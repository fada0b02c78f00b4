// Stand-in for the Tencent TUIKit login state: the IM service is not available, so no user is logged in.
package com.tencent.qcloud.tuicore;

public class TUILogin {
    public static String getLoginUser() { return null; }
}

/*
 * Keeps an IM-closed flag in SPUtils as the text of a boolean. onImClose zeroes the app's unread
 * count and then records the closed state. isImClosed reads any stored text other than true as
 * open.
 */
package com.tencent.qcloud.tuikit.timcommon.util;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.tencent.qcloud.tuicore.util.SPUtils;

/**
 * IM 开关状态：服务端报告 IM 关闭时清掉未读数并记下关闭
 */
public class TUIUtil {
    public static final String IM_CLOSE_KEY = "im_close_key";

    /** IM 已关闭：未读清零，不再显示消息入口 */
    public static void onImClose() {
        XSBCoreApplication.getInstance().setUnReadMessageCount(0);
        toggleShowClose(false);
    }

    /** 记下 IM 是否开启 */
    public static void toggleShowClose(boolean open) {
        // The stored value is the inverse of open: passing true stores "false".
        SPUtils.getInstance().put(IM_CLOSE_KEY, String.valueOf(!open));
    }

    public static boolean isImClosed() {
        return Boolean.parseBoolean(SPUtils.getInstance().getString(IM_CLOSE_KEY));
    }
}

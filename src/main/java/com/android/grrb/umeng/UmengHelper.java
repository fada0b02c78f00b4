/*
 * Thin static wrapper that forwards to UMConfigure and to the push and share helper singletons.
 */
package com.android.grrb.umeng;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * 友盟入口：preInit 在每次启动时调用（不采集数据），init 在用户同意隐私政策后初始化推送和分享。
 */
public class UmengHelper {

    public static void preInit(Context context) {
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", "umeng");
    }

    public static void init(Context context) {
        // Push is set up first and share second, each through its own helper.
        UmengPushHelper.getInstance().init(context);
        UmengShareHelper.getInstance().init(context);
    }

    /**
     * 推送注册得到的设备 token，未注册时为空
     */
    public static String getAppToken() {
        // Reads a static method on UmengPushHelper, so no helper instance is needed.
        return UmengPushHelper.getAppToken();
    }
}

/*
 * Configures Umeng social sharing: it initializes the common SDK if that has not happened yet,
 * registers app credentials for WeChat, QQ and Qzone, and Sina Weibo, and then gets the share API.
 */
package com.android.grrb.umeng;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

/**
 * Stateless singleton built with the same double-checked locking as UmengPushHelper.
 */
public class UmengShareHelper {
    private static UmengShareHelper instance;

    private UmengShareHelper() {
    }

    public static UmengShareHelper getInstance() {
        if (instance == null) {
            synchronized (UmengShareHelper.class) {
                if (instance == null) {
                    instance = new UmengShareHelper();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // The check avoids configuring the SDK a second time when UmengPushHelper.init has already
        // done so.
        if (!UMConfigure.getInitStatus()) {
            UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        }
        {
            //微信 appid appsecret
            PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
            //QQ和Qzon的appid appkey
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
            //微博 appkey appsecret
            PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET",
                    "http://sns.whalecloud.com");
            // Runs last, after all platform credentials are registered.
            UMShareAPI.get(context);
        }

    }

}

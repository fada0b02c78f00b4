/*
 * Reports share outcomes to the page by calling loadJS with "get_share_result", the result, the
 * platform name from getShareTo, and allow_alert "0". Cancel and error report "fail", and a result
 * reports "success". Every callback stays silent when the parent runnable was created with
 * setShare true.
 */
package com.pribevan.web.weblistener;

import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.utils.ShareUtils;
import com.pribevan.web.MapHelper;

class NewsJsShareListener extends ShareUtils.OnShareListener {
    final NewsJsShareRunnable parent;

    NewsJsShareListener(NewsJsShareRunnable  parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel(PlatformType platform) {
        if (!parent.setShare) {
            parent.owner.loadJS("get_share_result", MapHelper.create().put("result", "fail").put("shareTo", parent.owner.getShareTo(platform)).put("allow_alert", "0").build());
        }
    }

    @Override
    public void onError(PlatformType platform, String t) {
        if (!parent.setShare) {
            parent.owner.loadJS("get_share_result", MapHelper.create().put("result", "fail").put("shareTo", parent.owner.getShareTo(platform)).put("allow_alert", "0").build());
        }
    }

    @Override
    public void onResult(PlatformType platform) {
        if (!parent.setShare) {
            parent.owner.loadJS("get_share_result", MapHelper.create().put("result", "success").put("shareTo", parent.owner.getShareTo(platform)).put("allow_alert", "0").build());
        }
    }

    @Override
    public void onStart(PlatformType platform) {
        // For WeChat and WeChat Moments, "success" is sent as soon as sharing starts, so the page
        // may also get a second "success" from onResult.
        if (!parent.setShare
                && (platform == PlatformType.WEIXIN || platform == PlatformType.WEIXIN_CIRCLE)) {
            parent.owner.loadJS("get_share_result", MapHelper.create().put("result", "success").put("shareTo", parent.owner.getShareTo(platform)).put("allow_alert", "0").build());
        }
    }
}

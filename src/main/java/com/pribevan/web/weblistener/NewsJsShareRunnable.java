/*
 * Handles a share request from page JavaScript on the screen's activity, parsing json into a share
 * bean. With setShare true it copies the bean into the BaseWebActivity's share settings and
 * answers "set_share"; otherwise it opens a share dialog, and NewsJsShareListener reports the
 * outcome. Any exception answers "get_share_result" with "fail" and shareTo "share".
 */
package com.pribevan.web.weblistener;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pribevan.utils.ShareUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.web.BaseWebActivity;
import com.pribevan.web.MapHelper;
import com.pribevan.web.bean.Zjrb_cp_show_share;
import com.pribevan.xsb_news.bean.NewsDetailBean;

class NewsJsShareRunnable implements Runnable {
    final NewsJavaScriptObjectInterface owner;
    final String json;
    final boolean setShare;

    NewsJsShareRunnable(NewsJavaScriptObjectInterface owner, String json, boolean setShare) {
        this.owner = owner;
        this.json = json;
        this.setShare = setShare;
    }

    @Override
    public void run() {
        Activity activity = owner.getActivity();
        // Nothing runs and no reply is sent once the activity is gone, because both branches need
        // a live activity.
        if (activity == null || activity.isFinishing()
                || activity.isDestroyed()) {
            return;
        }
        try {
            Zjrb_cp_show_share shareBean = JSON.parseObject(json, Zjrb_cp_show_share.class);
            if (setShare) {//设置是否可以分享
                if (activity instanceof BaseWebActivity) {
                    BaseWebActivity webViewActivity = (BaseWebActivity) activity;
                    // The activity is told sharing is allowed before the null check. Success "1"
                    // is returned only when a share bean exists to copy into, and other activity
                    // types get no reply.
                    webViewActivity.setShareBean(true);//设置可以分享了
                    if (webViewActivity.shareBean != null) {
                        webViewActivity.shareBean.title = shareBean.title;
                        webViewActivity.shareBean.message = shareBean.shareSummary;
                        webViewActivity.shareBean.link = shareBean.link;
                        webViewActivity.shareBean.imgUrl = shareBean.imgUrl;
                        // When isShareCard is 1, the share image also serves as the card share
                        // image.
                        if (webViewActivity.isShareCard == 1) {
                            webViewActivity.shareBean.cardShareUrl = shareBean.imgUrl;
                        }
                        owner.loadJS("set_share", MapHelper.create().put("success", "1").build());
                    } else {
                        owner.loadJS("set_share", MapHelper.create().put("success", "0").build());
                    }
                }
            } else {//分享
                // A missing link shows a toast and returns without any JavaScript reply.
                if (TextUtils.isEmpty(shareBean.getShareBean().link)) {
                    ToastUtils.showToast(activity, "参数错误");
                    return;
                }
                NewsDetailBean bean = null;
                // bean stays null outside the web screens that show an article.
                if (activity instanceof BaseWebActivity) {
                    bean = ((BaseWebActivity) activity).getBean();
                }
                // The listener reads setShare and owner through this runnable; setShare is false
                // on this path, so its callbacks do report to the page.
                ShareUtils.buildShareDialogWithListener(activity, shareBean.getShareBean(), bean, new NewsJsShareListener(this));
            }
        } catch (Exception exception) {
            owner.loadJS("get_share_result", MapHelper.create().put("result", "fail").put("shareTo", "share").put("allow_alert", "0").build());
        }
    }
}

/*
 * Stateless wrapper that takes no arguments and passes the site-config call and callback to
 * HttpService.request.
 */
package com.android.grrb.home.present;

import com.android.grrb.home.bean.SiteConfig;
import com.android.grrb.network.HttpService;
import com.android.grrb.welcome.callback.RequestCallback;

/**
 * 获取站点的城市配置
 */
public class GetSiteConfigPresent {

    public void getSiteConfig(RequestCallback<SiteConfig> callback) {
        HttpService.request(HttpService.getInstance().getSiteConfig(), callback);
    }
}

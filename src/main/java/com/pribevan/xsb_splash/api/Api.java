package com.pribevan.xsb_splash.api;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_splash.bean.SplashRequest;
import com.pribevan.xsb_splash.response.HzResponse;
import com.pribevan.xsb_splash.response.SplashResponse;

import java.util.List;

/**
 * The splash's api: the start pages for a screen size and the ad config.
 */
public interface Api {
    @GET("app_start_page/detail")
    BaseTask<RT<SplashResponse>> getStartPages(SplashRequest request);

    @GET("hz_ads/config")
    BaseTask<RT<List<HzResponse>>> getAdsConfig();
}

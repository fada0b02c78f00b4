package com.pribevan.xsb_main;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_main.bean.AliLogBean;
import com.pribevan.xsb_main.bean.CheckVersionResponse;
import com.pribevan.xsb_main.bean.HomeConfigResponse;
import com.pribevan.xsb_main.bean.MainFunctionSwitcherResponse;

/**
 * The home shell's api: home config (switches, bottom tabs, news config), the title-bar icons,
 * the daily sign-in, the version check and the log upload token (release and test).
 */
public interface Api {
    @GET("app_version_customize_config/home")
    BaseTask<RT<HomeConfigResponse>> getHomeConfig();

    @GET("app_version_customize_config/home")
    BaseTask<RT<MainFunctionSwitcherResponse>> getDisasterIcons();

    @POST("user_mumber/sign")
    BaseTask<RT<BaseResponse>> sign();

    @GET("app_version/detail")
    BaseTask<RT<CheckVersionResponse>> checkVersion();

    @GET("ali_log/sts_token")
    BaseTask<RT<AliLogBean>> getLogToken();

    @GET("ali_log/sts_token_test")
    BaseTask<RT<AliLogBean>> getTestLogToken();
}

/*
 * Declares the settings module's HTTP endpoints as annotated methods, each returning a BaseTask
 * over an RT wrapper of its response type. Paths are relative, and the xsb_core_net annotations
 * give the HTTP verb. SettingWebActivity runs getCopyrightNotice and getAccountLicence through
 * SettingsApplication.getApi().
 */
package com.pribevan.xsb.settings.api;

import com.core.network.BaseTask;
import com.pribevan.xsb.settings.response.AboutUsCheckVersionResponse;
import com.pribevan.xsb.settings.response.AccountLicenseResponse;
import com.pribevan.xsb.settings.response.AgreementResponse;
import com.pribevan.xsb.settings.response.CopyRightInfoResponse;
import com.pribevan.xsb.settings.response.CopyRightResponse;
import com.pribevan.xsb.settings.response.HomeMainTabResponse;
import com.pribevan.xsb.settings.response.LogoutResponse;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.JSONPARAMS;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;

import java.util.Map;

public interface Api {

    /**
     * 版本信息
     */
    @GET("app_version/detail")
    BaseTask<RT<AboutUsCheckVersionResponse>> getAppVersionDetail();

    /**
     * 版权声明
     */
    @GET("about/copyright_notice")
    BaseTask<RT<CopyRightResponse>> getCopyrightNotice();

    /**
     * 版权信息
     */
    @GET("about/copyright_info")
    BaseTask<RT<CopyRightInfoResponse>> getCopyrightInfo();
    /**
     * 获取登录用户首选项
     */
    @GET("app_version_customize_config/account_default_module_index")
    BaseTask<RT<HomeMainTabResponse>> getAccountDefaultModuleIndex();

    /**
     * 保存登录用户首选项
     */
    @POST("app_version_customize_config/account_default_module_index")
    BaseTask<RT<BaseResponse>> saveAccountDefaultModuleIndex(@JSONPARAMS Map<String, String> body);

    /**
     * 退出登录
     */
    @POST("zbtxz/log_out")
    BaseTask<RT<LogoutResponse>> logout();

    /**
     * GET on account/agreement; SettingWebActivity reads the agreement from its own
     * api/account/agreementDetail request instead of this one.
     */
    @GET("account/agreement")
    BaseTask<RT<AgreementResponse>> getAgreement();
    /**
     * 用户使用许可
     */
    @GET("account/licence")
    BaseTask<RT<AccountLicenseResponse>> getAccountLicence();

}

/*
 * Declares the login module's server calls: each method's annotation gives the HTTP verb and
 * relative path, and each returns a BaseTask carrying an RT wrapper around the answer type.
 * LoginRegisterApplication.getApi builds the implementation through CreateTaskFactory, and callers
 * such as the password page pass the task to NetGo.
 */
package com.pribevan.xsb.loginregister.api;

import com.core.network.BaseTask;
import com.pribevan.xsb.loginregister.request.AccountMergeRequest;
import com.pribevan.xsb.loginregister.request.CheckPhoneRequest;
import com.pribevan.xsb.loginregister.request.LoginRequest;
import com.pribevan.xsb.loginregister.response.AccountDetailResponse;
import com.pribevan.xsb.loginregister.response.AccountMergeResponse;
import com.pribevan.xsb.loginregister.response.CheckPhoneResponse;
import com.pribevan.xsb.loginregister.response.LoginResponse;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;

/**
 * Login, registration and account paths.
 */
public interface Api {
    /** Phone and password. */
    @POST("zbtxz/login")
    BaseTask<RT<LoginResponse>> login(LoginRequest request);

    /** Sends a verification code to the phone. */
    @POST("zbtxz/send_verification_code")
    BaseTask<RT<BaseResponse>> sendVerificationCode(LoginRequest request);

    /** Phone and verification code; a phone not yet known is registered. */
    @POST("zbtxz/login_by_code")
    BaseTask<RT<LoginResponse>> loginByCode(LoginRequest request);

    /**
     * Takes no body; the answer's rst field holds the signed-in account.
     */
    @GET("user_mumber/account_detail")
    BaseTask<RT<AccountDetailResponse>> getAccountDetails();

    @POST("zbtxz/check_phone")
    BaseTask<RT<CheckPhoneResponse>> checkPhone(CheckPhoneRequest request);

    /**
     * Same request and answer as checkPhone, sent under the openjs path prefix.
     */
    @POST("openjs/zbtxz/check_phone")
    BaseTask<RT<CheckPhoneResponse>> checkPhoneForJs(CheckPhoneRequest request);

    /**
     * The answer carries the merged account and its new session.
     */
    @POST("zbtxz/account_merge")
    BaseTask<RT<AccountMergeResponse>> accountMerge(AccountMergeRequest request);
}

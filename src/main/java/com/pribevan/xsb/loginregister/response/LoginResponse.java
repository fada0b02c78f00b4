package com.pribevan.xsb.loginregister.response;

import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.Session;

/**
 * The session and account of a login.
 */
public class LoginResponse extends BaseResponse {
    public Session session;
    public Account account;
}

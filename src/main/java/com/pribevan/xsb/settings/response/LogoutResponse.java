package com.pribevan.xsb.settings.response;

import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.Session;

/**
 * After logout: the new anonymous session and its account.
 */
public class LogoutResponse extends BaseResponse {
    public Account account;
    public Session session;
}

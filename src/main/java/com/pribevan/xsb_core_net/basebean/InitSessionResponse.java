package com.pribevan.xsb_core_net.basebean;

/**
 * The answer of the session init call.
 */
public class InitSessionResponse extends BaseResponse {
    public Session session;
    public Account account;
}

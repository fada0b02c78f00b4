package com.pribevan.xsb.loginregister.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * A phone number with its password or verification code.
 */
public class LoginRequest extends BaseRequest {
    public String phone_number;
    public String password;
    public String verification_code;
}

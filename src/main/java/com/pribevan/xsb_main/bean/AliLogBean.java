package com.pribevan.xsb_main.bean;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

/**
 * The temporary credentials for the log upload.
 */
public class AliLogBean extends BaseResponse {
    public String access_key_id;
    public String access_key_secret;
    public String security_token;
    public String expiration;
}

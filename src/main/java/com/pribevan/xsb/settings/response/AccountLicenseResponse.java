package com.pribevan.xsb.settings.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

/**
 * The user licence, as HTML (in url).
 */
public class AccountLicenseResponse extends BaseResponse {
    public String url;

    public String getUrl() {
        return url;
    }
}

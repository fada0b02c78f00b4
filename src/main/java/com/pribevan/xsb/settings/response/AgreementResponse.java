package com.pribevan.xsb.settings.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

/**
 * The user agreement, as HTML.
 */
public class AgreementResponse extends BaseResponse {
    public String user_agreement;
}

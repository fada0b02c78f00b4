package com.pribevan.xsb.settings.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

/**
 * Who holds the copyright, shown under About us.
 */
public class CopyRightInfoResponse extends BaseResponse {
    public String copyright_info;
}

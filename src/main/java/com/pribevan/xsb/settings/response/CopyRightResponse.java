package com.pribevan.xsb.settings.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

/**
 * The copyright notice, as HTML.
 */
public class CopyRightResponse extends BaseResponse {
    public String copyright_notice;
}

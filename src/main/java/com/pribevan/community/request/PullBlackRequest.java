package com.pribevan.community.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * Blocks the author of a community video.
 */
public class PullBlackRequest extends BaseRequest {
    public String account_id;
}

package com.pribevan.community.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * A like (action true) or its withdrawal on a community video.
 */
public class CommunityZanRequest extends BaseRequest {
    public String thread_id;
    public boolean action;
}

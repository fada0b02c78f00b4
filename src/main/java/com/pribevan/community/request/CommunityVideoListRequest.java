package com.pribevan.community.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * A page of a forum's videos: size items after the first start ones.
 */
public class CommunityVideoListRequest extends BaseRequest {
    public String forum_id;
    public int start;
    public int size;
}

package com.pribevan.community.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * A comment on a community video (parent_id: the comment answered).
 */
public class CommunityCommentRequest extends BaseRequest {
    public String thread_id;
    public String content;
    public String parent_id;
}

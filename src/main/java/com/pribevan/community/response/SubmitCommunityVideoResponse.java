package com.pribevan.community.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

/**
 * The posted video's thread.
 */
public class SubmitCommunityVideoResponse extends BaseResponse {
    public String thread_id;
}

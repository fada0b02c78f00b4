package com.torsadex.familyeducation.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

/**
 * How much of the course the user has finished, in percent.
 */
public class TaskDetailProgressResponse extends BaseResponse {
    public int completionRate;
}

package com.torsadex.familyeducation.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * The seconds studied since the task page opened.
 */
public class CourseTaskDetailProgressRequest extends BaseRequest {
    public String duration;

    public CourseTaskDetailProgressRequest(String duration) {
        this.duration = duration;
    }
}

package com.pribevan.community.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * A report of a community video, with its reason.
 */
public class ReportVideoRequest extends BaseRequest {
    public String thread_id;
    public String reason;
}

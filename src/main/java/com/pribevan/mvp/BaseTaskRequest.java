package com.pribevan.mvp;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * A member task report (user_mumber/doTask): the task type and its target.
 */
public class BaseTaskRequest extends BaseRequest {
    public int member_type;
    public int memberType;
    public String target_id;
}

package com.pribevan.xsb_news.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * A watch or listen task done (user_center/do_third_task): the task id and its kind.
 */
public class GetQuKanDoTaskRequest extends BaseRequest {
    public String task_id;
    public String type;

    public GetQuKanDoTaskRequest() {
    }

    public GetQuKanDoTaskRequest(String task_id, String type) {
        this.task_id = task_id;
        this.type = type;
    }
}

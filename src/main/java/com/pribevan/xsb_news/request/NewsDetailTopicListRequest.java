package com.pribevan.xsb_news.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * A page of the articles of a topic group (article/subject_group_list).
 */
public class NewsDetailTopicListRequest extends BaseRequest {
    public long group_id;
    public String start;
    public Integer size;

    public NewsDetailTopicListRequest() {
    }

    public NewsDetailTopicListRequest(long group_id) {
        this.group_id = group_id;
    }
}

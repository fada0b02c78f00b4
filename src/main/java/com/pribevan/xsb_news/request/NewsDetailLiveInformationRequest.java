package com.pribevan.xsb_news.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * A page of a live's posts or comments.
 */
public class NewsDetailLiveInformationRequest extends BaseRequest {
    public String id;
    public String start;
    public Integer size;

    public NewsDetailLiveInformationRequest() {
    }

    public NewsDetailLiveInformationRequest(String id) {
        this.id = id;
    }
}

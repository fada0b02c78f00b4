/*
 * Carries only the id of the live, given to the constructor or set on the field.
 */
package com.pribevan.xsb_news.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * A live (live/original/*) by its id.
 */
public class NewsDetailLiveRequest extends BaseRequest {
    public String id;

    public NewsDetailLiveRequest() {
    }

    public NewsDetailLiveRequest(String id) {
        this.id = id;
    }
}

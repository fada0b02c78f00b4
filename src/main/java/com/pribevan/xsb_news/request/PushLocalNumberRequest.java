/*
 * Carries only the id of the article to push, via the constructor or the public field.
 */
package com.pribevan.xsb_news.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * Push a local number's article (place/push).
 */
public class PushLocalNumberRequest extends BaseRequest {
    public String id;

    public PushLocalNumberRequest() {
    }

    public PushLocalNumberRequest(String id) {
        this.id = id;
    }
}

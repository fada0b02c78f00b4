package com.pribevan.xsb_news.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * An article to load (article/detail): its id, the channel it was opened from and the source channel.
 */
public class GetNewsDetailRequest extends BaseRequest {
    public String id;
    public String from_channel;
    public String chlId;

    public GetNewsDetailRequest() {
    }

    public GetNewsDetailRequest(String id) {
        this.id = id;
    }

    public GetNewsDetailRequest(String id, String from_channel) {
        this.id = id;
        this.from_channel = from_channel;
    }
}

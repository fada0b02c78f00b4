package com.pribevan.xsb_news.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * A page of a live channel (article/live_channel_list).
 */
public class NewsLiveTabRequest extends BaseRequest {
    public String channel_id;
    public String start;
    public int list_count;
}

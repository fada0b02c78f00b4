/*
 * Names only the channel whose banners are wanted, either through the constructor or by setting
 * the field afterwards.
 */
package com.pribevan.xsb_news.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * The banner list of a channel (article/banner_list).
 */
public class NewsHorizontalListRequest extends BaseRequest {
    public String channel_id;

    public NewsHorizontalListRequest() {
    }

    public NewsHorizontalListRequest(String channel_id) {
        this.channel_id = channel_id;
    }
}

/*
 * Paging request for a news channel list, built on BaseRequest.
 */
package com.pribevan.xsb_news.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

public class NewsListRequest extends BaseRequest {
    public String channel_id;
    public String channel_code;
    /**
     * 是否是新闻地方号
     */
    public boolean isDiFangHao;
    /**
     * 必填。 每次请求数量
     */
    public int list_count;
    /**
     * 必填 0
     */
    public Integer size;
    /**
     * 必填，是否是刷新
     */
    public boolean is_new = true;

    /**
     * 必填， 0
     */
    public String start;

    /**
     * 仅用于筛选推荐
     * 值：1  1
     */
    public Integer isRecommend;


    /**
     * Sets only channel_id; is_new stays true, while size and isRecommend remain null until
     * assigned.
     */
    public NewsListRequest(String channel_id) {
        this.channel_id = channel_id;
    }

    public NewsListRequest() {
    }
}

/*
 * Pairs the live's article bean with its like count and an integer live status.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news_common.bean.NewsBean;

/**
 * 原创直播首页
 */
public class NewsDetailLiveResponse extends BaseResponse {
    public NewsBean article;
    public int like_count;
    public int live_status;
}

package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.bean.NewsDetailBean;

/**
 * The article of article/detail, how long it may be kept in the article cache (seconds), and after how many seconds its reading is reported (t).
 */
public class NewsDetailResponse extends BaseResponse {
    public NewsDetailBean article;
    public long cacheTime;
    public long t;
}

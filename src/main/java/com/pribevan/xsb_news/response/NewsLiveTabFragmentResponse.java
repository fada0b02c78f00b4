/*
 * Returns the live channel as a NewsTab together with one page of its articles as NewsBean items.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news_common.bean.NewsTab;
import com.pribevan.xsb_news_common.bean.NewsBean;
import java.util.List;

/**
 * 直播tab (article/live_channel_list)
 */
public class NewsLiveTabFragmentResponse extends BaseResponse {
    public NewsTab channel;
    public List<NewsBean> article_list;
}

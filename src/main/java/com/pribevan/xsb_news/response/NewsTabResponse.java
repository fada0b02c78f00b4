package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news_common.bean.NewsTab;
import java.util.List;

/**
 * The channels of the news tab (app_nav/list).
 */
public class NewsTabResponse extends BaseResponse {
    public List<NewsTab> app_nav;
}

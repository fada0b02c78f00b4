/*
 * Gathers several lists for the search page: hot words, plain suggestion strings, hot articles as
 * HotWordBean, and forum_topic and web_link_list, both of NewsSearchServiceItemBean.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.bean.NewsHotSearchBean;
import com.pribevan.xsb_news.bean.NewsSearchServiceItemBean;
import com.pribevan.mvp.bean.HotWordBean;
import java.util.List;

/**
 * 热搜词、联想词与搜索页的服务/圈子
 */
public class NewsHotSearchResponse extends BaseResponse {
    public List<NewsHotSearchBean> hot_word_list;
    public List<String> suggestions;
    public int show_type;//2: 轮播热门文章
    public List<HotWordBean> hot_article_list;
    public List<NewsSearchServiceItemBean> forum_topic;
    public List<NewsSearchServiceItemBean> web_link_list;
}

/*
 * The banner entries come as ordinary NewsBean items in one article_list.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news_common.bean.NewsBean;
import java.util.List;

/**
 * 横滑列表/轮播 (article/banner_list)
 */
public class NewsHorizontalListResponse extends BaseResponse {
    public List<NewsBean> article_list;
}

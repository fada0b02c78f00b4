/*
 * Combines a local number's profile bean with one page of its articles; has_more says whether
 * another page exists.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news_common.bean.NewsLocalNumberBean;
import com.pribevan.xsb_news_common.bean.NewsBean;
import java.util.List;

/**
 * 地方号详情频道
 */
public class NewsLocalNumberDetailResponse extends BaseResponse {
    public NewsLocalNumberBean place_number;
    public List<NewsBean> article_list;
    public boolean has_more;
}

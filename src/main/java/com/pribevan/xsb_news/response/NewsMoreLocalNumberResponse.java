/*
 * Wraps a single list of NewsMoreLocalNumberBean, one bean per classification of local numbers.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news_common.bean.NewsMoreLocalNumberBean;
import java.util.List;

/**
 * 地方号分类 (app_nav/local_number_classfications)
 */
public class NewsMoreLocalNumberResponse extends BaseResponse {
    public List<NewsMoreLocalNumberBean> local_number_classfications;
}

/*
 * One page of live posts as NewsDetailLiveInformationBean items, with has_more set when further
 * pages remain.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.bean.NewsDetailLiveInformationBean;
import java.util.List;

/**
 * 原创直播资讯列表
 */
public class NewsDetailLiveInformationResponse extends BaseResponse {
    public List<NewsDetailLiveInformationBean> list;
    public boolean has_more;
}

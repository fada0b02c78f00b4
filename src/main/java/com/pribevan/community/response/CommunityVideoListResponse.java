package com.pribevan.community.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.List;

/**
 * A page of a forum's videos.
 */
public class CommunityVideoListResponse extends BaseResponse {
    public List<NewsBean> article_list;
    public boolean has_more;
}

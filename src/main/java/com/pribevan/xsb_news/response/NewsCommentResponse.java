package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;
import java.util.List;

/**
 * A page of comments (comment/list) and how many there are.
 */
public class NewsCommentResponse extends BaseResponse {
    public List<NewsCommentBean> comment_list;
    public long comment_count;
}

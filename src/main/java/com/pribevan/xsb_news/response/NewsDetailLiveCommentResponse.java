/*
 * One page of comments; has_more tells whether a further page can be asked for.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;
import java.util.List;

/**
 * 原创直播评论列表
 */
public class NewsDetailLiveCommentResponse extends BaseResponse {
    public List<NewsCommentBean> comment_list;
    public boolean has_more;
}

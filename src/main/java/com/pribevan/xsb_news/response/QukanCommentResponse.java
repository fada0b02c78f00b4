/*
 * One page of channel comments as NewsCommentBean items plus a has_more flag for paging.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;
import java.util.List;

/**
 * 趣看评论列表
 */
public class QukanCommentResponse extends BaseResponse {
    public List<NewsCommentBean> list;
    public boolean has_more;
}

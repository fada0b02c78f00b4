/*
 * Extends the base response with one NewsCommentBean field and nothing else.
 */
package com.pribevan.xsb_news.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

/**
 * The comment just posted (comment/create).
 */
public class CommentResponse extends BaseResponse {
    public NewsCommentBean comment;
}

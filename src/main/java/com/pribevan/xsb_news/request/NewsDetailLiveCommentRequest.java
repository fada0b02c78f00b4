package com.pribevan.xsb_news.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * A comment on a live or an article (live/original/comment): type 1 text, 2 voice, whose file and length go in content and duration.
 */
public class NewsDetailLiveCommentRequest extends BaseRequest {
    public String id;
    public String content;
    public Integer duration;
    public int anonymous;
    public int type;
}

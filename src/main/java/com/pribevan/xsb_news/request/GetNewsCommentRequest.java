package com.pribevan.xsb_news.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * A page of an article's comments (comment/list); start is the paging cursor, sort_type 0 latest, 1 hot.
 */
public class GetNewsCommentRequest extends BaseRequest {
    public String channel_article_id;
    public String id;
    public String start;
    public int sort_type;
    public Integer size;
    public String video_rel_id;
    public String content;
    public String parent_id;

    public GetNewsCommentRequest() {
    }

    public GetNewsCommentRequest(String channel_article_id, String id) {
        this.channel_article_id = channel_article_id;
        this.id = id;
    }
}

package com.pribevan.xsb_news.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * A video of an article that started playing (article/video/play).
 */
public class GetNewsVideoPlayRequest extends BaseRequest {
    public String id;
    public String channel_article_id;

    public GetNewsVideoPlayRequest() {
    }

    public GetNewsVideoPlayRequest(String id, String channel_article_id) {
        this.id = id;
        this.channel_article_id = channel_article_id;
    }
}

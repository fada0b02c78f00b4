package com.pribevan.xsb_news.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * Like or collect an article (favorite/like, favorite/collect); action false undoes it.
 */
public class NewsDetailZanOrCollectionRequest extends BaseRequest {
    public String id;
    public boolean action;
    public String url;

    public NewsDetailZanOrCollectionRequest() {
    }

    public NewsDetailZanOrCollectionRequest(String id, boolean action) {
        this.id = id;
        this.action = action;
    }
}

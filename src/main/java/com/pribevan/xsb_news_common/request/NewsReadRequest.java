package com.pribevan.xsb_news_common.request;

/**
 * An article that was read (article/read).
 */
public class NewsReadRequest {
    public String id;

    public NewsReadRequest(String id) {
        this.id = id;
    }
}

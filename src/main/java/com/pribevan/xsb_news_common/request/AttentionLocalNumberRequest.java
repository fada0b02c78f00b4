package com.pribevan.xsb_news_common.request;

/**
 * Follow (attention true) or unfollow a local number (place/attention).
 */
public class AttentionLocalNumberRequest {
    public String id;
    public boolean attention;

    public AttentionLocalNumberRequest(String id, boolean attention) {
        this.id = id;
        this.attention = attention;
    }
}

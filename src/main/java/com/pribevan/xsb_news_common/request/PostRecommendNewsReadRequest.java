/*
 * Request body with an id, a url, and a type that starts at 1.
 */
package com.pribevan.xsb_news_common.request;

public class PostRecommendNewsReadRequest {
    public String id;
    public int type = 1;
    public String url;
}

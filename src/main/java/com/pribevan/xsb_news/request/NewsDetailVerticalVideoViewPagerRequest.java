/*
 * Plain request body that names an article, its channel, an optional video ID and whether the
 * current item is included.
 */
package com.pribevan.xsb_news.request;

public class NewsDetailVerticalVideoViewPagerRequest {
    /**
     * 文章ID
     */
    public String id;
    public String channel_id;

    /**
     * 视频id 没有时为空
     */
    public String video_resource_id;

    /**
     * false不包括自己
     * true包括自己
     */
    public Boolean is_contain_current;
}

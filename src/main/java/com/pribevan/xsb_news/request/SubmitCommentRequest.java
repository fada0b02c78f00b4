/*
 * Filled field by field after the implicit constructor; the image_urls list stays null unless a
 * caller sets it.
 */
package com.pribevan.xsb_news.request;

import java.util.List;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * A comment sent as JSON (comment/create/v2).
 */
public class SubmitCommentRequest extends BaseRequest {
    public String channel_article_id;
    public String content;
    public String parent_id;
    public String video_rel_id;
    public List<String> image_urls;
}

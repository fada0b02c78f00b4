package com.pribevan.xsb_mine.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * A news tip: to the general box (content, contact, contactNumber, images_url) or to a channel
 * (article_content, related_name, phone_number, picture_ids), with video, detail and tags.
 */
public class ReportMcnNewsRequest extends BaseRequest {
    public String content;
    public String contact;
    public String contactNumber;
    public String article_content;
    public String related_name;
    public String phone_number;
    public String images_url;
    public String picture_ids;
    public String video_id;
    public String detail;
    public String channel_id;
    public String first_tag_id;
    public String second_tag_id;
}

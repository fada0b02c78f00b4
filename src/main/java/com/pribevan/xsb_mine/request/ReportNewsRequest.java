/*
 * Request body for a news tip whose constructor sets all five fields in one call, in the order
 * name, phone, text, picture ids, video id.
 */
package com.pribevan.xsb_mine.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * A news tip with the name and phone of who sends it.
 */
public class ReportNewsRequest extends BaseRequest {
    public String related_name;
    public String phone_number;
    public String article_content;
    public String picture_ids;
    public String video_id;

    /**
     * The arguments map one to one onto the fields in the order they are declared.
     */
    public ReportNewsRequest(String relatedName, String phoneNumber, String articleContent, String pictureIds, String videoId) {
        this.related_name = relatedName;
        this.phone_number = phoneNumber;
        this.article_content = articleContent;
        this.picture_ids = pictureIds;
        this.video_id = videoId;
    }
}

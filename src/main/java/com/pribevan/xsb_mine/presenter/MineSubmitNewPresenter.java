/*
 * Presenter that sends a user submission. Two media id lists are each joined into one
 * comma-separated string. Type 1 then builds a ReportMcnNewsRequest; any other type builds a plain
 * SubmitRequest, both as request 1. For type 1, an empty channel_id selects the plain report
 * fields and endpoint, and a set one selects the channel fields and endpoint. getCategory loads
 * categories on its own as request 2.
 */
package com.pribevan.xsb_mine.presenter;

import android.text.TextUtils;

import com.pribevan.xsb_mine.request.ReportMcnNewsRequest;
import com.pribevan.xsb_mine.request.SubmitRequest;
import com.pribevan.xsb_mine.utils.ApiUtil;

import java.util.List;

public class MineSubmitNewPresenter extends PhotoPickerPresenter {

    public void submit(int type, String content, String contact, String contactInformation, String detail, String channel_id, String first_tag_id, String second_tag_id, List<String> media1, List<String> media2) {
        // Each id is prefixed with a comma and the first comma is cut off afterwards: ["7","9"]
        // gives ",7,9" and then "7,9". A null or empty list gives "".
        StringBuilder builder = new StringBuilder();
        if (media1 != null && media1.size() > 0) {
            for (String id : media1) {
                builder.append(",").append(id);
            }
        }
        String mediaIds1 = builder.toString();
        if (mediaIds1.length() > 0) {
            mediaIds1 = mediaIds1.substring(1);
        }
        // Clears the buffer so the second list does not append to the first.
        builder.setLength(0);

        if (media2 != null && media2.size() > 0) {
            for (String id : media2) {
                builder.append(",").append(id);
            }
        }
        String mediaIds2 = builder.toString();
        if (mediaIds2.length() > 0) {
            mediaIds2 = mediaIds2.substring(1);
        }

        if (type == 1) {
            ReportMcnNewsRequest reportMcnNewsRequest = new ReportMcnNewsRequest();
            // Field names depend on the target. With no channel_id the text goes to content,
            // contact and contactNumber; otherwise to article_content, related_name and
            // phone_number.
            if(TextUtils.isEmpty(channel_id)){
                reportMcnNewsRequest.content = content;
                reportMcnNewsRequest.contact = contact;
                reportMcnNewsRequest.contactNumber = contactInformation;
            }else {
                reportMcnNewsRequest.article_content = content;
                reportMcnNewsRequest.related_name = contact;
                reportMcnNewsRequest.phone_number = contactInformation;
            }
            if (TextUtils.isEmpty(channel_id)) {
                // The same channel test sends images to images_url or picture_ids; an empty joined
                // string becomes null.
                reportMcnNewsRequest.images_url = TextUtils.isEmpty(mediaIds1) ? null : mediaIds1;
            } else {
                reportMcnNewsRequest.picture_ids = TextUtils.isEmpty(mediaIds1) ? null : mediaIds1;
            }
            reportMcnNewsRequest.video_id = TextUtils.isEmpty(mediaIds2) ? null : mediaIds2;
            reportMcnNewsRequest.detail = detail;
            reportMcnNewsRequest.channel_id = channel_id;
            reportMcnNewsRequest.first_tag_id = first_tag_id;
            reportMcnNewsRequest.second_tag_id = second_tag_id;
            getHttpData(TextUtils.isEmpty(channel_id)?ApiUtil.api().reportMcnNews(reportMcnNewsRequest):ApiUtil.api().reportMcnChannelNews(reportMcnNewsRequest), 1);
        } else {
            // Types other than 1 ignore the contact, detail, channel and tag arguments and send
            // only content and media.
            getHttpData(ApiUtil.api().submit(new SubmitRequest(content,
                    TextUtils.isEmpty(mediaIds1) ? null : mediaIds1,
                    TextUtils.isEmpty(mediaIds2) ? null : mediaIds2)
            ), 1);
        }
    }
    public void getCategory() {
        getHttpData(ApiUtil.api().getCategory(), 2);
    }

}

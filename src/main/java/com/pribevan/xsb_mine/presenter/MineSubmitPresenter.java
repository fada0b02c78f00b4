/*
 * Presenter like MineSubmitNewPresenter but without channel or tag fields. It joins the two media
 * id lists, then sends a ReportNewsRequest for type 1 or a SubmitRequest for any other type, both
 * as request 1.
 */
package com.pribevan.xsb_mine.presenter;

import android.text.TextUtils;

import com.pribevan.xsb_mine.request.ReportNewsRequest;
import com.pribevan.xsb_mine.request.SubmitRequest;
import com.pribevan.xsb_mine.utils.ApiUtil;

import java.util.List;

public class MineSubmitPresenter extends PhotoPickerPresenter {

    public void submit(int type, String articleContent, String contact, String contactInformation, List<String> media1, List<String> media2) {
        // Same joining as the other submit presenter: ["3","5"] becomes ",3,5" and then "3,5"; a
        // null or empty list stays "" and is later sent as null.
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
        // Reset so the second list starts from an empty buffer.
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

        // Only type 1 sends contact and contactInformation; the SubmitRequest branch drops them.
        if (type == 1) {
            ReportNewsRequest request = new ReportNewsRequest(
                    contact,
                    contactInformation,
                    articleContent,
                    TextUtils.isEmpty(mediaIds1) ? null : mediaIds1,
                    TextUtils.isEmpty(mediaIds2) ? null : mediaIds2);
            getHttpData(ApiUtil.api().reportNews(request), 1);
        } else {
            getHttpData(ApiUtil.api().submit(new SubmitRequest(articleContent,
                    TextUtils.isEmpty(mediaIds1) ? null : mediaIds1,
                    TextUtils.isEmpty(mediaIds2) ? null : mediaIds2)
            ), 1);
        }
    }
}

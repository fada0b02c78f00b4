/*
 * Request body for publishing a post. It is filled through public fields or through three setters
 * that return this, so calls can be chained. The setters turn lists into single strings: image
 * URLs become one comma-joined string, and attachment objects become a Gson JSON array. Fields
 * that are never set stay null or zero.
 */
package com.tormenix.xsb_richEditText.request;

import com.google.common.base.Joiner;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 广场和俱乐部动态发布请求
 */

public class PublishForumRequest {

    /**
     * These values are the attachmentType codes used in NewTextPostAttachments: 1 picture, 2
     * video, 3 audio, 4 other.
     */
    public static class AttachmentType {
        public static int PIC = 1;
        public static int VIDEO = 2;
        public static int AUDIO = 3;
        public static int OTHERS = 4;
    }

    /**
     * 动态id
     */
    public String id;
    public String title;
    public String content;
    public String lat;
    public String lng;
    /**
     * 话题（俱乐部）id
     */
    public String categoryId;
    /**
     * 组件数据
     */
    public String componentData;
    /**
     * 话题（广场）
     */
    @Deprecated
    public String topicIds;
    public String labelIds;
    public String topicTitleList;
    public String location;
    public String linkTitle;
    public String linkPic;
    public String linkImg;
    /**
     * 动态类型
     */
    public int postType;
    /**
     * 主题id
     */
    public String subjectId;
    public String subjectLabel;
    /**
     * 动态展示格式不规范的文字内容推荐
     */
    public String piecewiseContent;
    /**
     * 新的文本动态附件的集合
     */
    public String attachments;
    /**
     * 新的文本类型动态图片
     * key: newTextPostAttachmentUrls
     * @deprecated 使用新的动态文本类型入参的时候使用attachments
     */
    @Deprecated
    public String newTextPostAttachmentUrls;
    /**
     * 视频动态视频时长
     */
    public long videoTime;
    /**
     * 视频url
     */
    public String videoUrl;

    /**
     * 挑战活动Id
     */
    public String challengeActivityId;
    /**
     * 删除组件数据id
     */
    public String deleteComponentDataId;

    /**
     * 审核状态
     */
    public int auditStatus;

    @Deprecated
    public PublishForumRequest setNewTypeImage(List<String> urlList) {
        if (urlList != null) {
            // ["a","b"] becomes "a,b". A null list leaves the field as it was, and a null element
            // makes Guava's Joiner throw.
            newTextPostAttachmentUrls = Joiner.on(",").join(urlList);
        }
        return this;
    }

    /**
     * 设置视频url及时长
     */
    public PublishForumRequest setVideoUrl(String videoUrl, long videoTime) {
        // Both values are stored as given, with no checks.
        this.videoTime = videoTime;
        this.videoUrl = videoUrl;
        return this;
    }

    public PublishForumRequest setNewAttachments(List<NewTextPostAttachments> newAttachmentsList) {
        // A null or empty list leaves attachments as it was (null by default) instead of writing
        // "[]".
        if (newAttachmentsList != null && !newAttachmentsList.isEmpty()) {
            // Gson writes one JSON object per element, named after its public fields. It leaves
            // out null fields by default, so a picture with no coverUrl gives only attachmentType,
            // attachmentTime and attachmentUrl.
            attachments = new Gson().toJson(newAttachmentsList);
        }
        return this;
    }

    /**
     * This is the element type that setNewAttachments serializes into the attachments string.
     */
    public static class NewTextPostAttachments implements Serializable {
        /*附件类型 1为图片 2 为视频 3 为音频*/
        public int attachmentType;
        /*视频封面图片*/
        public String coverUrl;
        /*视频时长*/
        public long attachmentTime;
        /*附件内容*/
        public String attachmentUrl;
    }
}

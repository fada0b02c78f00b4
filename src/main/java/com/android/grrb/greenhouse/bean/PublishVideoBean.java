/*
 * The video in a publish request. SaveArticlePresent turns a list of these into the "videos" JSON
 * array through Gson, so picPath, videoUrl and description become the key names.
 */
package com.android.grrb.greenhouse.bean;

import java.io.Serializable;

/**
 * 发布稿件中的视频：封面、视频地址和说明
 */
public class PublishVideoBean implements Serializable {
    private String picPath;
    private String videoUrl;
    private String description;

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

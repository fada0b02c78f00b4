/*
 * One picture in a publish request. SaveArticlePresent turns a list of these into the "pics" JSON
 * array through Gson, so the keys are picPath and description.
 */
package com.android.grrb.greenhouse.bean;

import java.io.Serializable;

/**
 * 发布稿件中的一张图片：地址和说明
 */
public class ImageBean implements Serializable {
    private String picPath;
    private String description;

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

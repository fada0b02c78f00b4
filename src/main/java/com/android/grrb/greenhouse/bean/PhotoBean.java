/*
 * One grid slot for PhotoMultipleChoiceAdapter. A null or empty imageurl shows the add-photo tile.
 */
package com.android.grrb.greenhouse.bean;

import java.io.Serializable;

/**
 * 发布页的一张待传图片：本地路径，为空表示空位
 */
public class PhotoBean implements Serializable {
    private String imageurl;

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}

/*
 * Serializable launch ad data: an image URL, a content URL and a page time, each read through a
 * getter only.
 */
package vellavio.android.com.depends.bean;

import java.io.Serializable;

/**
 * 启动页广告
 */
public class AdvBean implements Serializable {
    private String imgUrl;
    private String contentUrl;
    private int pageTime;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public int getPageTime() {
        return pageTime;
    }
}

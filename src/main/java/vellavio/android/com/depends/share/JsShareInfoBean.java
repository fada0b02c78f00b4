/*
 * Holds a title, image URL and description for sharing, each read by getter and null when not set.
 */
package vellavio.android.com.depends.share;

import java.io.Serializable;

/**
 * 网页 getShareInfo() 返回的分享信息
 */
public class JsShareInfoBean implements Serializable {
    private String title;
    private String imgUrl;
    private String description;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDescription() {
        return description;
    }
}

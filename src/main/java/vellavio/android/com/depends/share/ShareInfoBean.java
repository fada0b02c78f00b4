/*
 * Plain serializable holder whose public fields callers set and read directly.
 */
package vellavio.android.com.depends.share;

import java.io.Serializable;

/**
 * 要分享的文章：标题、摘要、图片、链接和稿件号
 */
public class ShareInfoBean implements Serializable {
    public String articleTitle;
    public String articleDesc;
    public String imageUrl;
    public String url;
    public String articleID;
}

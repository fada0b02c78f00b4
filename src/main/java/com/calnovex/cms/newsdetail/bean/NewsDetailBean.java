/*
 * Holds the article fields Gson reads from an article JSON; only getters are shown, so values come
 * solely from deserialization.
 */
package com.calnovex.cms.newsdetail.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The fields of an article (getArticle) that opening a linked article needs.
 */
public class NewsDetailBean implements Serializable {
    /**
     * Accepts both fileID and fileId as the key.
     */
    @SerializedName(value = "fileID", alternate = {"fileId"})
    private int fileID;
    private int linkID;
    private String title;
    /**
     * Renamed because abstract is a Java keyword; the JSON key stays abstract.
     */
    @SerializedName("abstract")
    private String abstractX;
    private String version;
    private int articleType;
    private String articleUrl;
    /**
     * Stays 0 when the JSON has no countPraise.
     */
    private int countPraise;

    public int getFileID() {
        return fileID;
    }

    public int getLinkID() {
        return linkID;
    }

    public String getTitle() {
        return title;
    }

    public String getAbstractX() {
        return abstractX;
    }

    public String getVersion() {
        return version;
    }

    public int getArticleType() {
        return articleType;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public int getCountPraise() {
        return countPraise;
    }
}

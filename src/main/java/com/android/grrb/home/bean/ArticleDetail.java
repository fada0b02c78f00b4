/*
 * Gson-mapped, serializable detail of one article as the server returns it, exposed through
 * getters only with no setters.
 */
package com.android.grrb.home.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 稿件详情，fileID 为 0 表示没有该稿件
 */
public class ArticleDetail implements Serializable {
    private int fileID;
    private String title;
    private int articleType;
    private int columnID;
    private String columnName;
    /**
     * The JSON key is "abstract", a reserved word in Java, so the field takes another name and
     * this annotation maps the key onto it.
     */
    @SerializedName("abstract")
    private String abstractX;
    private int countDiscuss;
    /**
     * The three images are separate string fields rather than a list, so each has its own getter.
     */
    private String pic1;
    private String pic2;
    private String pic3;
    private String articleUrl;

    public int getFileID() {
        return fileID;
    }

    public String getTitle() {
        return title;
    }

    public int getArticleType() {
        return articleType;
    }

    public int getColumnID() {
        return columnID;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getAbstractX() {
        return abstractX;
    }

    public int getCountDiscuss() {
        return countDiscuss;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public String getArticleUrl() {
        return articleUrl;
    }
}

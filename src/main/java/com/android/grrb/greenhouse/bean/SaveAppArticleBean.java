/*
 * Server reply to saving an article. success and msg report the outcome, and articleID identifies
 * the created article.
 */
package com.android.grrb.greenhouse.bean;

import java.io.Serializable;

/**
 * 发布稿件的返回：新稿件号
 */
public class SaveAppArticleBean implements Serializable {
    private int articleID;
    private boolean success;
    private String msg;

    public int getArticleID() {
        return articleID;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}

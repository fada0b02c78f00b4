/*
 * Serializable wrapper around an ArrayList of articles; the collect and published-article
 * presenters pass its getList as the list extractor.
 */
package com.android.grrb.home.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用户稿件列表（收藏、发布、推送、阅读记录）
 */
public class MyCollectArticleBean implements Serializable {
    private ArrayList<Article> list;

    public ArrayList<Article> getList() {
        return list;
    }
}

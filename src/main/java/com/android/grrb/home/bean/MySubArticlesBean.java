/*
 * Serializable wrapper around an ArrayList of articles, whose getList the subscribed-articles
 * presenter passes as its list extractor.
 */
package com.android.grrb.home.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我订阅栏目的稿件
 */
public class MySubArticlesBean implements Serializable {
    private ArrayList<Article> list;

    public ArrayList<Article> getList() {
        return list;
    }
}

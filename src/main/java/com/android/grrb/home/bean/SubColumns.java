/*
 * Serializable response for a special column: its ColumnBean, an ArrayList of top articles and a
 * list of AllColumnMessage entries, all read through getters only.
 */
package com.android.grrb.home.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 专题栏目：栏目信息、顶部稿件和各子栏目的稿件
 */
public class SubColumns implements Serializable {
    private ColumnBean column;
    private ArrayList<Article> articles;
    private List<AllColumnMessage> list;

    public ColumnBean getColumn() {
        return column;
    }

    public ArrayList<Article> getArticles() {
        return articles;
    }

    public List<AllColumnMessage> getList() {
        return list;
    }
}

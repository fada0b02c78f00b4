/*
 * Article subtype for a composite row that carries a settable list of articles and reports the
 * fixed row type 15.
 */
package com.android.grrb.home.bean;

import java.util.List;

/**
 * 列表中的组合行（行类型 15）：本地头条
 */
public class LocalHeadlinesArticle extends Article {
    private List<Article> arrayList;

    public List<Article> getArrayList() {
        return arrayList;
    }

    public void setArrayList(List<Article> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getItemType() {
        return 15;
    }
}

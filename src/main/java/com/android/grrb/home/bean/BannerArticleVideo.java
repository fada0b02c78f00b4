/*
 * Article subtype for a composite list row whose video articles sit in arrayList; getItemType
 * returns the constant 11 so the row can be told apart.
 */
package com.android.grrb.home.bean;

import java.util.List;

/**
 * 列表中的组合行（行类型 11）：首页视频条：最多 10 条视频稿件
 */
public class BannerArticleVideo extends Article {
    private List<Article> arrayList;

    public List<Article> getArrayList() {
        return arrayList;
    }

    public void setArrayList(List<Article> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getItemType() {
        return 11;
    }
}

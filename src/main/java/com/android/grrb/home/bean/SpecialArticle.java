/*
 * Article subtype for a composite row that carries a settable list of articles and reports the
 * fixed row type 16.
 */
package com.android.grrb.home.bean;

import java.util.List;

/**
 * 列表中的组合行（行类型 16）：专题轮播下方的专题条
 */
public class SpecialArticle extends Article {
    private List<Article> arrayList;

    public List<Article> getArrayList() {
        return arrayList;
    }

    public void setArrayList(List<Article> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getItemType() {
        return 16;
    }
}

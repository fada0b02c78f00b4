/*
 * Article subtype that adds no data and only reports row type 13.
 */
package com.android.grrb.home.bean;

/**
 * 专题页中一个子栏目的标题行（行类型 13）
 */
public class SpecialColumnTitleArticle extends Article {
    @Override
    public int getItemType() {
        return 13;
    }
}

/*
 * Mutable Article subtype that reports row type 14 and keeps a sub-column's paging state on the
 * row itself between clicks.
 */
package com.android.grrb.home.bean;

/**
 * 专题页中一个子栏目的“加载更多”行（行类型 14）：记下栏目号和翻页位置
 */
public class SpecialColumnLoadMoreArticle extends Article {
    /**
     * These are plain settable ints; the row is passed to SpecialLoadMoreClickListener with its
     * position, so a handler can read and update them on it.
     */
    private int lastFileid;
    private int rowNum;
    /**
     * 已点“加载更多”的次数
     */
    private int intTag;

    public int getLastFileid() {
        return lastFileid;
    }

    public void setLastFileid(int lastFileid) {
        this.lastFileid = lastFileid;
    }

    public int getRowNum() {
        return rowNum;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public int getIntTag() {
        return intTag;
    }

    public void setIntTag(int intTag) {
        this.intTag = intTag;
    }

    @Override
    public int getItemType() {
        return 14;
    }
}

/*
 * Serializable pair of a parent column and its list of sub-columns; ColumnsActivity and
 * AllColumnsActivity both build their screens from it.
 */
package com.android.grrb.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一级栏目及其子栏目
 */
public class FirstLevelColumn implements Serializable {
    private ColumnBean column;
    private List<ColumnsBean> columns;

    public ColumnBean getColumn() {
        return column;
    }

    public List<ColumnsBean> getColumns() {
        return columns;
    }
}

/*
 * Parsed column response with getters only. No field has an initialiser, so each is null when the
 * response omits it, and callers must check list before use.
 */
package com.android.grrb.home.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 栏目稿件列表：栏目信息和一页稿件，list 为空表示没有更多
 */
public class AllColumnMessage implements Serializable {
    private ColumnBean column;
    private ArrayList<Article> list;
    private List<ColumnsBean> subColumns;

    public ColumnBean getColumn() {
        return column;
    }

    public ArrayList<Article> getList() {
        return list;
    }

    public List<ColumnsBean> getSubColumns() {
        return subColumns;
    }
}

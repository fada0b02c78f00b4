/*
 * Serializable wrapper whose only content is a list of column id and name pairs.
 */
package com.android.grrb.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我订阅的栏目
 */
public class MySubColumns implements Serializable {
    private List<ColumnsBean> list;

    public List<ColumnsBean> getList() {
        return list;
    }
}

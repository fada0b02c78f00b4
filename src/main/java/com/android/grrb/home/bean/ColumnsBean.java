/*
 * Minimal serializable pair of column id and name, with a getter and setter for each, used as the
 * element type of several column lists in this package.
 */
package com.android.grrb.home.bean;

import java.io.Serializable;

/**
 * 子栏目：栏目号和名称
 */
public class ColumnsBean implements Serializable {
    private int columnID;
    private String columnName;

    public int getColumnID() {
        return columnID;
    }

    public void setColumnID(int columnID) {
        this.columnID = columnID;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }
}

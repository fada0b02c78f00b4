/*
 * Serializable column description with id, name, top count, description, image URL and keyword.
 * Only id and name have setters, so code that builds one by hand can set just those two; the other
 * four are read-only.
 */
package com.android.grrb.home.bean;

import java.io.Serializable;

/**
 * 栏目信息
 */
public class ColumnBean implements Serializable {
    private int columnID;
    private String columnName;
    private int topCount;
    private String description;
    private String imgUrl;
    private String keyword;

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

    public int getTopCount() {
        return topCount;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getKeyword() {
        return keyword;
    }
}

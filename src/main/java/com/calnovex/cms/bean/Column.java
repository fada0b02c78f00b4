package com.calnovex.cms.bean;

import java.io.Serializable;

/**
 * A column (channel) as the lists and the column editor keep it.
 */
public class Column implements Serializable {
    public int columnId;
    public String columnName;
    public String columnStyle = "";
    public String columnType;
    public String columnValue;
    public String columnImgUrl;
    public String highColumnImgUrl;
    public String linkUrl;
    public int columnTopNum;
    public int topCount;
    public int topArticleNum;
    public String description;
    public String fullNodeName;
    public String keyword;
    public boolean showcolumn;
    public boolean isForbidden;
    public int hasSubColumn;
    public boolean isChosenColumn;

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setColumnStyle(String columnStyle) {
        this.columnStyle = columnStyle;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public void setColumnValue(String columnValue) {
        this.columnValue = columnValue;
    }

    public void setColumnImgUrl(String columnImgUrl) {
        this.columnImgUrl = columnImgUrl;
    }

    public void setHighColumnImgUrl(String highColumnImgUrl) {
        this.highColumnImgUrl = highColumnImgUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getColumnTopNum() {
        return columnTopNum;
    }

    public void setColumnTopNum(int columnTopNum) {
        this.columnTopNum = columnTopNum;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public void setTopArticleNum(int topArticleNum) {
        this.topArticleNum = topArticleNum;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFullNodeName(String fullNodeName) {
        this.fullNodeName = fullNodeName;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setShowcolumn(boolean showcolumn) {
        this.showcolumn = showcolumn;
    }

    public void setForbidden(boolean forbidden) {
        this.isForbidden = forbidden;
    }

    public boolean isChosencolumn() {
        return isChosenColumn;
    }

    public void setChosenColumn(boolean chosenColumn) {
        this.isChosenColumn = chosenColumn;
    }

    @Override
    public String toString() {
        return "Column{columnId=" + columnId + ", columnName='" + columnName + "', columnStyle='" + columnStyle + "'}";
    }
}

/*
 * Models a two-level column classification held as JSON and turns JSON text into these beans with
 * Gson. The top object holds one column and a list of ColumnsBean entries, and each ColumnsBean
 * holds a list of ColumnBean children. ColumnBean has no child list, so Gson drops anything nested
 * deeper. Each class offers four static factories: a single object or a list, read either from the
 * whole string or from the value under a key of an outer JSON object. The keyed variants first
 * parse the outer object with org.json and then hand the extracted text to Gson.
 */
package com.calnovex.cms.welcome.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 栏目分类
 */

public class ColumnClassifyResponse implements Serializable {

    /**
     * Gson fills fields by name, so the JSON keys must be column and columns; a missing key leaves
     * its field null.
     */
    private ColumnBean column;

    private List<ColumnsBean> columns;

    /**
     * On malformed JSON, Gson throws its own unchecked exception, and nothing here catches it.
     */
    public static ColumnClassifyResponse objectFromData(String str) {

        return new Gson().fromJson(str, ColumnClassifyResponse.class);
    }

    /**
     * str must be a JSON object whose value under key holds the response.
     */
    public static ColumnClassifyResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // getString coerces the value to text, so a nested object arrives in its JSON form. A
            // missing key throws JSONException, which is caught below, and the method then returns
            // null.
            return new Gson().fromJson(jsonObject.getString(key), ColumnClassifyResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<ColumnClassifyResponse> arrayColumnClassifyResponseFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds ColumnClassifyResponse elements instead of generic maps.
        Type listType = new TypeToken<ArrayList<ColumnClassifyResponse>>() {
        }.getType();

        // If str is null, Gson returns null rather than a list.
        return new Gson().fromJson(str, listType);
    }

    public static List<ColumnClassifyResponse> arrayColumnClassifyResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<ColumnClassifyResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the keyed single-object factory, a missing key or unparsable outer JSON gives an
        // empty list here, not null.
        return new ArrayList();
    }

    public ColumnBean getColumn() {
        return column;
    }

    public void setColumn(ColumnBean column) {
        this.column = column;
    }

    /**
     * Returns the stored list itself, which is null when the JSON had no columns key.
     */
    public List<ColumnsBean> getColumns() {
        return columns;
    }

    public void setColumns(List<ColumnsBean> columns) {
        this.columns = columns;
    }

    /**
     * Implements Serializable because the outer class's fields must be serializable for Java
     * serialization to succeed. When Gson finds no matching key, int fields stay 0 and strings
     * stay null.
     */
    public static class ColumnBean implements Serializable {

        private int columnID;
        private String columnName;
        private String description;
        /**
         * An integer taken as-is from the JSON; this class does not interpret it.
         */
        private int hasSubColumn;
        private String columnStyle;
        private String linkUrl;
        private String keyword;
        private int topCount;
        private String imgUrl;
        private int isHide;
        /**
         * Kept as the raw string Gson reads; its content is not parsed here.
         */
        private String fullColumn;
        private String version;

        private String channelType;

        /**
         * Builds one ColumnBean directly from JSON text; malformed text makes Gson throw.
         */
        public static ColumnBean objectFromData(String str) {

            return new Gson().fromJson(str, ColumnBean.class);
        }

        public static ColumnBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                // Uses the same key extraction as the outer factory and returns null on a missing
                // key or a malformed outer object.
                return new Gson().fromJson(jsonObject.getString(key), ColumnBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<ColumnBean> arrayColumnBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ColumnBean>>() {
            }.getType();

            // Returns null when str is null, as Gson does for null input.
            return new Gson().fromJson(str, listType);
        }

        public static List<ColumnBean> arrayColumnBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<ColumnBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Returns a raw, empty ArrayList when the key lookup or the outer parse fails.
            return new ArrayList();
        }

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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getHasSubColumn() {
            return hasSubColumn;
        }

        public void setHasSubColumn(int hasSubColumn) {
            this.hasSubColumn = hasSubColumn;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public void setColumnStyle(String columnStyle) {
            this.columnStyle = columnStyle;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getChannelType() {
            return channelType;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public int getTopCount() {
            return topCount;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getIsHide() {
            return isHide;
        }

        public void setIsHide(int isHide) {
            this.isHide = isHide;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getFullColumn() {
            return fullColumn;
        }

        public void setFullColumn(String fullColumn) {
            this.fullColumn = fullColumn;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * The middle level of the tree, with the same fields as ColumnBean plus its own list of
     * ColumnBean children.
     */
    public static class ColumnsBean implements Serializable{

        private int columnID;
        private String columnName;
        private String description;
        private int hasSubColumn;
        private String columnStyle;
        private String linkUrl;
        private String channelType;
        /**
         * Stays 0 when the key is absent, since Gson does not touch primitive fields it has no
         * value for.
         */
        private int topCount;
        private String imgUrl;
        private int isHide;
        private String keyword;
        private String fullColumn;
        private String version;
        /**
         * Children of this entry, filled from a JSON key named columns; null when that key is
         * absent.
         */
        private List<ColumnBean> columns;

        public static ColumnsBean objectFromData(String str) {

            return new Gson().fromJson(str, ColumnsBean.class);
        }

        public static ColumnsBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                // Returns null if the key is missing or the outer text is not a JSON object.
                return new Gson().fromJson(jsonObject.getString(key), ColumnsBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<ColumnsBean> arrayColumnsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ColumnsBean>>() {
            }.getType();

            // The TypeToken makes Gson create ColumnsBean elements; if the JSON is a top-level
            // object instead of an array, Gson throws.
            return new Gson().fromJson(str, listType);
        }

        public static List<ColumnsBean> arrayColumnsBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<ColumnsBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Returns an empty list on JSONException, so on this path callers can iterate without
            // checking for null.
            return new ArrayList();
        }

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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getHasSubColumn() {
            return hasSubColumn;
        }

        public void setHasSubColumn(int hasSubColumn) {
            this.hasSubColumn = hasSubColumn;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public void setColumnStyle(String columnStyle) {
            this.columnStyle = columnStyle;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getChannelType() {
            return channelType;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public int getTopCount() {
            return topCount;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getIsHide() {
            return isHide;
        }

        public void setIsHide(int isHide) {
            this.isHide = isHide;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getFullColumn() {
            return fullColumn;
        }

        public void setFullColumn(String fullColumn) {
            this.fullColumn = fullColumn;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * Returns the live list reference, which is null if the JSON had no columns key.
         */
        public List<ColumnBean> getColumns() {
            return columns;
        }

        public void setColumns(List<ColumnBean> columns) {
            this.columns = columns;
        }
    }
}

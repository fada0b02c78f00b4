/*
 * Serializable channel record parsed by Gson, with parsers for a single object or a list, taking
 * either the whole string or the value stored under a key. The single-object parsers return null
 * on failure and the keyed list parser returns an empty list. toString prints every field for
 * logging.
 */
package com.calnovex.cms.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewColumn implements Serializable {

    public int columnID;
    public String columnName;
    public String description;
    public String columnStyle;
    public String linkUrl;
    public String channelType;
    public int topCount;
    public String imgUrl;
    /**
     * A non-zero value is read as hidden when ExchangeColumnBean converts this to a Column.
     */
    public int isHide;
    public int hasSubColumn;
    /**
     * Gson creates the object through the no-arg constructor, so this default stays when the JSON
     * has no keyword.
     */
    public String keyword = "分类";
    public String fullColumn;
    public String version ;

    //是否为用户选择的频道
    public boolean isChosenColumn;
    //是否被单击
    public boolean isClicked;

    public boolean showcolumn;

    public static NewColumn objectFromData(String str) {
        NewColumn newColumn ;
        try {
            // Any Gson exception becomes null instead of propagating.
            newColumn = new Gson().fromJson(str, NewColumn.class);
        } catch (Exception e) {
            newColumn=null;
        }
        return newColumn;
    }

    public static NewColumn objectFromData(String str, String key) {

        // getString throws JSONException when the key is missing, which leads to the null return;
        // Gson errors on the inner value are not caught.
        try {
            JSONObject jsonObject = new JSONObject(str);
            NewColumn newColumn = new Gson().fromJson(jsonObject.getString(key), NewColumn.class);
            return newColumn;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Nothing is caught here, so malformed JSON throws to the caller.
     */
    public static List<NewColumn> arrayNewColumnFromData(String str) {

        Type listType = new TypeToken<ArrayList<NewColumn>>() {
        }.getType();

        List<NewColumn> newColumnList = new Gson().fromJson(str, listType);
        return newColumnList;

    }

    public static List<NewColumn> arrayNewColumnFromData(String str, String key) {

        List<NewColumn> newColumnList ;
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<NewColumn>>() {
            }.getType();

            newColumnList = new Gson().fromJson(jsonObject.getString(key), listType);

        } catch (JSONException e) {
            e.printStackTrace();
            // On JSONException this gives an empty list rather than null.
            newColumnList = new ArrayList<>();
        }

        return newColumnList;
    }

    @Override
    public String toString() {
        return "NewColumn{" +
                "columnID=" + columnID +
                ", columnName='" + columnName + '\'' +
                ", description='" + description + '\'' +
                ", columnStyle='" + columnStyle + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", channelType='" + channelType + '\'' +
                ", topCount=" + topCount +
                ", imgUrl='" + imgUrl + '\'' +
                ", isHide=" + isHide +
                ", hasSubColumn=" + hasSubColumn +
                ", keyword='" + keyword + '\'' +
                ", fullColumn='" + fullColumn + '\'' +
                ", version='" + version + '\'' +
                ", isChosenColumn=" + isChosenColumn +
                ", isClicked=" + isClicked +
                ", showcolumn=" + showcolumn +
                '}';
    }
}

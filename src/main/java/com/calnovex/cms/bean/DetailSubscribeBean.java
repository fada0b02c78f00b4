/*
 * Article summary record whose counters are kept as strings, with Gson parsers for a JSON array or
 * a single JSON object. Neither parser catches errors, so malformed input throws to the caller.
 */
package com.calnovex.cms.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DetailSubscribeBean {

    public String fileID;
    public String source;
    public String publishTime;
    public String title;
    public String countDiscuss;
    public String countPraise;
    public String fullColumn;
    public String countClick;
    public String columnStyle;

    /**
     * Assigns all nine fields in parameter order; the order matters because every parameter is a
     * String, so swapped arguments still compile.
     */
    public DetailSubscribeBean(String fileID, String source, String publishTime, String title, String countDiscuss, String countPraise, String fullColumn, String countClick, String columnStyle) {
        this.fileID = fileID;
        this.source = source;
        this.publishTime = publishTime;
        this.title = title;
        this.countDiscuss = countDiscuss;
        this.countPraise = countPraise;
        this.fullColumn = fullColumn;
        this.countClick = countClick;
        this.columnStyle = columnStyle;
    }

    public static List<DetailSubscribeBean> arrayDetailSubscribeBeanFromData(String str) {

        // The anonymous TypeToken captures ArrayList<DetailSubscribeBean> so Gson builds typed
        // elements instead of maps.
        Type listType = new TypeToken<ArrayList<DetailSubscribeBean>>() {
        }.getType();

        List<DetailSubscribeBean> newsInfoList = new Gson().fromJson(str, listType);
        return newsInfoList;

    }

    public static DetailSubscribeBean objectFromData(String str) {

        // Gson fills fields by name and ignores JSON keys that match no field.
        DetailSubscribeBean detailSubscribeBean = new Gson().fromJson(str, DetailSubscribeBean.class);
        return detailSubscribeBean;
    }
}

/*
 * Models a short news item as a Serializable bean whose public fields Gson fills by matching JSON
 * keys, with its own nested image bean. Both types offer the same four static factories:
 * whole-text object parsing that returns null on any exception, keyed parsing that first reads one
 * value out of an outer JSON object with org.json, and list forms of each. The outer type's
 * single-object factory passes the raw text to Loger.e before parsing.
 */
package com.calnovex.cms.newsdetail.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.calnovex.cms.util.Loger;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsSimpleDetail implements Serializable {

    public int linkID;
    public int version;
    public String  title;
    /**
     * abstract is a Java keyword, so the JSON key abstract is mapped to abstractX through this
     * Gson annotation.
     */
    @SerializedName("abstract")
    public String abstractX;
    public String  pic1;
    public String  pic2;
    public String  pic3;
    public String source;
    public String  author;
    public String  editor;
    public String  content;
    public String  tag;
    public String  publishTime;
    public int columnID;
    public int fileID;
    public int countPraise;
    public int countDiscuss;
    public int countShare;
    public int countClick;
    public String contentUrl;
    public int articleType;
    /**
     * With no declared element type, Gson stores each element as a map, list, string or number
     * following the JSON.
     */
    public List<?> videos;
    public List<ImagesBean> images;
    public int bigPic;
    public int discussClosed;


    public static NewsSimpleDetail objectFromData(String str) {
        // The call comes before parsing, so it runs even when parsing then fails.
        Loger.e("NewsSimpleDetail",str);
        try {
            return new Gson().fromJson(str, NewsSimpleDetail.class);
        } catch (Exception e) {

            // Any Gson exception becomes null without a trace.
            return null;
        }
    }

    public static NewsSimpleDetail objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // Gson errors on the inner text are not caught; only org.json failures, such as a
            // missing key, fall through to null.
            return new Gson().fromJson(jsonObject.getString(key), NewsSimpleDetail.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<NewsSimpleDetail> arrayNewsSimpleDetailFromData(String str) {

        Type listType = new TypeToken<ArrayList<NewsSimpleDetail>>(){}.getType();

        // The TypeToken keeps the element type at runtime; Gson exceptions reach the caller.
        return new Gson().fromJson(str, listType);
    }

    public static List<NewsSimpleDetail> arrayNewsSimpleDetailFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<NewsSimpleDetail>>(){}.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Invalid outer JSON or a missing key gives an empty list rather than null.
        return new ArrayList();

    }

    /**
     * Image entry keyed by imageUrl, summary and attType; attType stays 0 when its key is missing.
     */
    public static class ImagesBean implements Serializable{

        public String imageUrl;
        public String summary;
        public int attType;

        public static ImagesBean objectFromData(String str) {

            try {
                return new Gson().fromJson(str, ImagesBean.class);
            } catch (Exception e) {

                return null;
            }
        }

        public static ImagesBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ImagesBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached only on org.json failure, after the stack trace is printed.
            return null;
        }

        public static List<ImagesBean> arrayImagesBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ImagesBean>>(){}.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<ImagesBean> arrayImagesBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<ImagesBean>>(){}.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Empty list on a missing key or invalid outer JSON, the same rule as the outer type's
            // keyed list factory.
            return new ArrayList();

        }
    }
}

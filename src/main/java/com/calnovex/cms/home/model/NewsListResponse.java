/*
 * Maps a news-list JSON payload onto public fields with Gson: the top-level array under the JSON
 * key "abstract" becomes adv entries, "list" becomes article entries, and notFind is a plain flag.
 * Each class offers the same four static helpers: parse one object from text, parse one object
 * stored under a key of an outer JSON object, and the same two for arrays. The keyed variants
 * first read the outer text with org.json, take the named member as a string, and then hand that
 * text to Gson. Failure handling differs per helper, so the caller must check for null, an empty
 * list or a thrown exception, depending on which helper it calls.
 */
package com.calnovex.cms.home.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsListResponse implements Serializable {

    /**
     * The JSON name "abstract" is a Java keyword, so this annotation binds it to adv; with no
     * alternate names given, an incoming "adv" key is not read.
     */
    @SerializedName("abstract")
    public List<AdvBean> adv;
    public boolean notFind;
    public List<ListBean> list;

    /**
     * Any exception gives null, and so do null or empty input, because Gson returns null for
     * those.
     */
    public static NewsListResponse objectFromData(String str) {

        NewsListResponse newsListResponse = null;
        try {
            newsListResponse = new Gson().fromJson(str, NewsListResponse.class);
        } catch (Exception e) {

        }
        return newsListResponse;
    }

    /**
     * Only JSONException is caught (unparsable outer text or a missing key), which gives null; a
     * Gson syntax error in the inner text still propagates to the caller.
     */
    public static NewsListResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), NewsListResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Nothing is caught here: malformed text throws, and null or empty input returns null rather
     * than an empty list.
     */
    public static List<NewsListResponse> arrayNewsListResponseFromData(String str) {

        // The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
        // NewsListResponse objects instead of generic maps.
        Type listType = new TypeToken<ArrayList<NewsListResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Returns a new empty list when the outer JSON or the key fails, but can still return null
     * when the keyed value is an empty string.
     */
    public static List<NewsListResponse> arrayNewsListResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<NewsListResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * One entry of the "abstract" array; startTime and endTime stay raw strings, and no field is
     * converted or checked here.
     */
    public static class AdvBean {

        public int adOrder;
        public int advID;
        public String contentUrl;
        public String endTime;
        public String imgUrl;
        public int pageTime;
        public String startTime;
        public int style;
        public String title;
        public int type;
        public static AdvBean objectFromData(String str) {
            AdvBean advBean = null;
            // Rejects null, empty text and the literal word null in any letter case before Gson
            // runs, so "NULL" returns null without parsing.
            if(str==null||"".equals(str)||"null".equalsIgnoreCase(str)) {
                return null;
            }
            try {
                advBean = new Gson().fromJson(str, AdvBean.class);
            } catch (Exception e) {

            }
            return advBean;
        }

        public static AdvBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), AdvBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<AdvBean> arrayAdvBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<AdvBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<AdvBean> arrayAdvBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<AdvBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }
    }

    /**
     * One article row; the JSON key "abstract" lands in abstractX, and the numeric counters
     * default to 0 when absent from the JSON.
     */
    public static class ListBean {

        @SerializedName("abstract")
        public String abstractX;
        public int articleType;
        public int bigPic;
        public String contentUrl;
        public int countClick;
        public int countDiscuss;
        public int countPraise;
        public int countShare;
        /**
         * Typed Object, so Gson fills it with whatever the JSON holds: a Double for a number, a
         * String for text, or a map for an object.
         */
        public Object countShareClick;
        public int fileID;
        public int linkID;
        public String pic1;
        public String pic2;
        public String pic3;
        public String publishTime;
        public String tag;
        public String title;
        public int version;

        public static ListBean objectFromData(String str) {

            try {
                return new Gson().fromJson(str, ListBean.class);
            } catch (Exception e) {

            }
            return null;
        }

        public static ListBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ListBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<ListBean> arrayListBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ListBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * The keyed fallback works as in the outer class: an empty list on JSONException, and an
         * uncaught Gson error for a bad inner payload.
         */
        public static List<ListBean> arrayListBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<ListBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }
    }
}

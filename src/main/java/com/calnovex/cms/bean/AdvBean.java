/*
 * Advert record that Gson fills by matching JSON keys to field names. It offers static parsers for
 * a single object or a list, taking either the whole string or the value stored under a key of a
 * JSON object.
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

public class AdvBean implements Serializable{

    public int advID;
    public int pageTime;
    public int type;
    public String title;
    public int style;
    public String contentUrl;
    public String imgUrl;
    public String startTime;
    public String endTime;
    public int adOrder;

    /**
     * Any exception thrown by Gson is caught and turned into null, so callers must check for null.
     */
    public static AdvBean objectFromData(String str) {
        AdvBean advBean ;
        try {
            advBean = new Gson().fromJson(str, AdvBean.class);
        } catch (Exception e) {
            advBean = null;
        }
        return advBean;
    }

    /**
     * Only JSONException is caught, for bad outer JSON or a missing key, and gives null; an error
     * raised by Gson while parsing the inner value propagates.
     */
    public static AdvBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            AdvBean advBean = new Gson().fromJson(jsonObject.getString(key), AdvBean.class);
            return advBean;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Nothing is caught here, so malformed JSON throws to the caller.
     */
    public static List<AdvBean> arrayAdvBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic ArrayList<AdvBean> type that erasure
        // would otherwise drop.
        Type listType = new TypeToken<ArrayList<AdvBean>>() {
        }.getType();

        List<AdvBean> advBeanList = new Gson().fromJson(str, listType);
        return advBeanList;

    }

    /**
     * On JSONException this returns an empty list rather than null.
     */
    public static List<AdvBean> arrayAdvBeanFromData(String str, String key) {

        List<AdvBean> advBeanList ;
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<AdvBean>>() {
            }.getType();

            advBeanList = new Gson().fromJson(jsonObject.getString(key), listType);

        } catch (JSONException e) {
            e.printStackTrace();
            advBeanList = new ArrayList<>();
        }

        return advBeanList;
    }
}

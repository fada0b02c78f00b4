/*
 * Gson-backed reply listing available e-paper dates with a success flag, message and version. Each
 * type has factories for a whole JSON text or for the value under one key, as a single object or
 * as a list.
 */
package com.calnovex.cms.digital.epaperhistory.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PerEpaperResponse implements Serializable {

    /**
     * msg : 请求成功
     * success : true
     * dates : [{"id":2,"date":"2016-03-18"},{"id":3,"date":"2016-03-17"},{"id":4,"date":"2016-03-16"}]
     * version : 2
     */

    public String msg;
    public boolean success;
    public int version;
    public List<EpaperData> dates;

    /**
     * Null, empty or the literal text "null" return null at once; parse errors also give null.
     */
    public static PerEpaperResponse objectFromData(String str) {
        if (str == null || "".equals(str) || "null".equalsIgnoreCase(str)){
            return null;
        }
        PerEpaperResponse response = null;
        try {
            response = new Gson().fromJson(str, PerEpaperResponse.class);
        } catch (Exception e) {
        }
        return response;
    }

    /**
     * Reads the value under key as JSON text and parses it. A missing key or bad outer JSON raises
     * JSONException and gives null, but a Gson syntax error in the inner text is not caught.
     */
    public static PerEpaperResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), PerEpaperResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Has no try block, so malformed JSON throws to the caller.
     */
    public static List<PerEpaperResponse> arrayPerEpaperResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<PerEpaperResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * On a missing key or bad outer JSON this returns an empty list rather than null.
     */
    public static List<PerEpaperResponse> arrayPerEpaperResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<PerEpaperResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<PerEpaperResponse>();
    }


    /**
     * Static nested, so Gson can build it without an enclosing instance.
     */
    public static class EpaperData implements Serializable{
        /**
         * id : 2
         * date : 2016-03-18
         */
        public int id;
        public String date;

        /**
         * Same guards as the outer parser: blank or "null" text, or a parse error, give null.
         */
        public static EpaperData objectFromData(String str) {
            if (str == null || "".equals(str) || "null".equalsIgnoreCase(str)){
                return null;
            }
            EpaperData response = null;
            try {
                response = new Gson().fromJson(str, EpaperData.class);
            } catch (Exception e) {
            }
            return response;
        }

        /**
         * JSONException gives null; a Gson error in the inner text still propagates.
         */
        public static EpaperData objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), EpaperData.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Parses a bare JSON array; malformed input throws.
         */
        public static List<EpaperData> arrayDatesBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<EpaperData>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Falls back to an empty list when the key is missing or the outer JSON is bad.
         */
        public static List<EpaperData> arrayDatesBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<EpaperData>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList<EpaperData>();
        }
    }
}

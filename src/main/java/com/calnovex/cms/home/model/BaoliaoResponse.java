/*
 * Gson model of a tip-submission reply with a success flag and a message, parsed whole or from a
 * named key, either singly or as a list.
 */
package com.calnovex.cms.home.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaoliaoResponse implements Serializable{


    public boolean success;
    public String msg;

    public static BaoliaoResponse objectFromData(String str) {

        BaoliaoResponse bean = null;
        // Every exception is swallowed here, so callers get null for both malformed JSON and empty
        // input.
        try {
            bean = new Gson().fromJson(str, BaoliaoResponse.class);
        }
        catch (Exception e) {

        }
        return bean;
    }

    public static BaoliaoResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // Only JSONException is caught; malformed JSON under the key still throws from Gson.
            return new Gson().fromJson(jsonObject.getString(key), BaoliaoResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<BaoliaoResponse> arrayBaoliaoResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<BaoliaoResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<BaoliaoResponse> arrayBaoliaoResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<BaoliaoResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The list overload gives an empty list on JSONException, where the single-object form
        // gives null.
        return new ArrayList<>();
    }
}

/*
 * Holds a score reply made of a success flag, a message and a score, and builds it with Gson from
 * JSON text. It can parse the whole string or the value under a named key, as one object or as a
 * list.
 */
package com.calnovex.cms.common;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：积分接口的返回数据用来接受数据
 *
 */
public class JiFenResponse implements Serializable {
    /**
     * success : true
     * msg : SUCCESS
     * score : 5
     */

    private boolean success;
    private String msg;
    private int score;

    /**
     * Any parse error is caught and turned into null, so callers must null-check.
     */
    public static JiFenResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, JiFenResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A missing key or bad outer JSON raises JSONException, which is logged before null is
     * returned. Errors thrown by Gson itself are not caught here and reach the caller.
     */
    public static JiFenResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), JiFenResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<JiFenResponse> arrayJiFenResponseFromData(String str) {

        // The anonymous TypeToken subclass keeps the ArrayList<JiFenResponse> element type, which
        // generic erasure would otherwise lose.
        Type listType = new TypeToken<ArrayList<JiFenResponse>>() {
        }.getType();

        // There is no try block here, so malformed input throws Gson's exception to the caller.
        return new Gson().fromJson(str, listType);
    }

    public static List<JiFenResponse> arrayJiFenResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<JiFenResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On a JSONException the result is an empty list rather than null.
        return new ArrayList<>();
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}

/*
 * Holds the outcome of a validate-code request in public success, code and msg fields. Gson fills
 * these from JSON text, taken either directly or from the value under a key, as a single object or
 * a list.
 */
package com.calnovex.cms.memberCenter.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateCodeResponse implements Serializable {

    /**
     * The fields are public and read directly. Gson matches the JSON keys success, code and msg by
     * field name, and success is false when the key is absent.
     */
    public boolean success;
    public String code;
    public String msg;

    public static ValidateCodeResponse objectFromData(String str) {
        // Every exception is logged and mapped to null, so callers must null-check before reading
        // the fields.
        try {
            return new Gson().fromJson(str, ValidateCodeResponse.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    public static ValidateCodeResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), ValidateCodeResponse.class);
        } catch (JSONException e) {
           e.printStackTrace();
        }
        return null;
    }

    public static List<ValidateCodeResponse> arrayValidateCodeResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<ValidateCodeResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * JSONException from the outer parse or a missing key gives an empty list, while Gson errors
     * on the inner text propagate.
     */
    public static List<ValidateCodeResponse> arrayValidateCodeResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<ValidateCodeResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
           e.printStackTrace();
        }
        return new ArrayList<>();
    }
}

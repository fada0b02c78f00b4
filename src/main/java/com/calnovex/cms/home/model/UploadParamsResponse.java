/*
 * Carries the settings an upload needs, such as access keys, bucket, endpoint, site id and target
 * directory, parsed from JSON with Gson. The static helpers mirror those of the news models: parse
 * a single object or a list, each optionally read from a named member of an outer JSON object.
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

public class UploadParamsResponse implements Serializable {

    public String accessKeyId;
    public String accessKeySecret;
    public String appKey;
    public String bucket;
    public String code;
    public String endpoint;
    public String name;
    public String picRoot;
    public int siteID;
    public String uploadDir;
    public String uploadFile;
    public String webRoot;
    public String webUrl;

    /**
     * Any parse error gives null, and null or empty input also gives null.
     */
    public static UploadParamsResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, UploadParamsResponse.class);
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Catches only JSONException; an error in the inner payload escapes as Gson's own exception.
     */
    public static UploadParamsResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), UploadParamsResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Malformed text throws here instead of producing an empty list.
     */
    public static List<UploadParamsResponse> arrayUploadParamsResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<UploadParamsResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Returns a fresh empty list when the outer object cannot be parsed or the key is missing.
     */
    public static List<UploadParamsResponse> arrayUploadParamsResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<UploadParamsResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}

package com.calnovex.cms.digital.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * JSON text to and from maps and beans.
 */
public class JsonUtils {

    /** A JSON object of strings as a map; null for blank or unreadable text. */
    public static HashMap<String, String> parseData(String json) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(json, new TypeToken<HashMap<String, String>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    public static String mapToJson(Map<String, String> map) {
        return new Gson().toJson(map);
    }

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }
}

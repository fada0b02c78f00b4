/*
 * Builds the JSON string returned to page JavaScript: a result map with "code", an optional
 * "message" and "data", where "data" starts as an empty map that put and putAll fill. putData,
 * putList and putOrigin replace the "data" entry itself, so any later put or putAll goes into the
 * inner map, which is no longer serialized. toJsonString serializes the result map with fastjson.
 */
package com.pribevan.web.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JS 回调生成 Json 封装类
 */
public class JsResponse {
    private Map<String, Object> result;
    private Map<String, Object> data;

    public JsResponse(int code) {
        result = new HashMap<>();
        data = new HashMap<>();
        result.put("code", code);
        result.put("data", data);
    }

    public JsResponse(int code, String message) {
        result = new HashMap<>();
        data = new HashMap<>();
        result.put("code", code);
        result.put("message", message);
        result.put("data", data);
    }

    public JsResponse put(String key, Object value) {
        data.put(key, value);
        return this;
    }

    public JsResponse putAll(Map<String, Object> data) {
        if (data != null && !data.isEmpty()) {
            this.data.putAll(data);
        }
        return this;
    }

    public JsResponse putData(Object data) {
        result.put("data", data);
        return this;
    }

    public JsResponse putJsonString(String json) {
        // The parsed JSONObject is sent to the JSONObject overload, which merges its keys into
        // data and ignores a null parse result.
        return putAll(JSON.parseObject(json));
    }

    public <T> void putList(List<T> list) {
        result.put("data", list);
    }

    public JsResponse putOrigin(Object data) {
        result.put("data", data);
        return this;
    }

    public String toJsonString() {
        return JSON.toJSONString(result);
    }

    public JsResponse putAll(JSONObject json) {
        if (json == null) {
            return this;
        }
        data.putAll(json);
        return this;
    }
}

package com.pribevan.xsb_core_net.network;

import com.alibaba.fastjson.JSON;
import com.core.network.option.JsonParse;

import java.lang.reflect.Type;

/**
 * Reads answers with fastjson; a Kotlin class that fastjson can't build (it needs kotlin-reflect for
 * classes with several constructors, as data classes with defaults have) is read with Gson.
 */
public class AppJsonParse implements JsonParse {
    @Override
    public <T> T parse(String json, Type type) {
        try {
            return JSON.parseObject(json, type);
        } catch (com.alibaba.fastjson.JSONException e) {
            if (e.getMessage() == null || !e.getMessage().startsWith("default constructor not found")) throw e;
            return new com.google.gson.Gson().fromJson(json, type);
        }
    }
}

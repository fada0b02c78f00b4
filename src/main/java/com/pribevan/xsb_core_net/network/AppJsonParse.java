/*
 * Parses answer text into any requested type, generic ones included, with fastjson's
 * JSON.parseObject.
 */
package com.pribevan.xsb_core_net.network;

import com.alibaba.fastjson.JSON;
import com.core.network.option.JsonParse;

import java.lang.reflect.Type;

/**
 * Reads answers with fastjson.
 */
public class AppJsonParse implements JsonParse {
    @Override
    public <T> T parse(String json, Type type) {
        return JSON.parseObject(json, type);
    }
}

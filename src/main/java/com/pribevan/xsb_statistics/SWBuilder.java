package com.pribevan.xsb_statistics;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One page or click event: its name (se_name), code (event_code), kind (ce_name) and page
 * (page_type), plus properties. A property may belong to an object ("se_objectID" of the item
 * clicked); its object name then prefixes the key.
 */
public class SWBuilder {
    final Map<String, String> params = new LinkedHashMap<>();

    public SWBuilder(String seName, String eventCode, String ceName, String pageType) {
        put("se_name", seName);
        put("event_code", eventCode);
        put("ce_name", ceName);
        put("page_type", pageType);
    }

    public static SWBuilder create(String seName, String eventCode, String ceName, String pageType) {
        return new SWBuilder(seName, eventCode, ceName, pageType);
    }

    public static SWBuilder newEvent(String seName, String eventCode, String ceName, String pageType) {
        return new SWBuilder(seName, eventCode, ceName, pageType);
    }

    public SWBuilder put(String key, String value) {
        if (!TextUtils.isEmpty(key)) params.put(key, value);
        return this;
    }

    public SWBuilder putParam(String key, String value) {
        return put(key, value);
    }

    public SWBuilder putExtra(String key, String value) {
        return put(key, value);
    }

    public SWBuilder putProperty(String key, String value) {
        return put(key, value);
    }

    public SWBuilder putProperty(String object, String key, String value) {
        return put(TextUtils.isEmpty(object) ? key : object + "." + key, value);
    }

    public SWBuilder putObjectParam(String object, String key, String value) {
        return putProperty(object, key, value);
    }

    public SWBuilder putEventProperty(String object, String key, String value) {
        return putProperty(object, key, value);
    }

    public Map<String, String> getParams() {
        return params;
    }
}

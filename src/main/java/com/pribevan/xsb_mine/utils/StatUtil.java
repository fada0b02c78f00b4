package com.pribevan.xsb_mine.utils;

import com.pribevan.xsb_statistics.SWBuilder;
import com.pribevan.xsb_statistics.SWUtil;

import java.util.Map;

/**
 * Sends a mine screen event: se_name, event_code, ce_name and page_type name it, the other
 * entries are its properties.
 */
public class StatUtil {
    public static void onEvent(Map<String, String> event) {
        SWBuilder builder = SWBuilder.create(event.get("se_name"), event.get("event_code"), event.get("ce_name"), event.get("page_type"));
        for (Map.Entry<String, String> e : event.entrySet()) builder.putProperty(e.getKey(), e.getValue());
        SWUtil.onEvent(builder);
    }
}

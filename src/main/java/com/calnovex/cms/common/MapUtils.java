package com.calnovex.cms.common;

import java.util.Map;

/**
 * Reads values out of the string maps that hold list items and URL parameters.
 */
public class MapUtils {

    /** The value's text, or "" when the key is missing. */
    public static String getString(Map map, String key) {
        if (map == null) {
            return "";
        }
        Object value = map.get(key);
        return value == null ? "" : value.toString();
    }

    /** The value as a number, or 0 when it is missing or not a number. */
    public static int getInteger(Map map, String key) {
        String value = getString(map, key).trim();
        try {
            return value.isEmpty() ? 0 : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

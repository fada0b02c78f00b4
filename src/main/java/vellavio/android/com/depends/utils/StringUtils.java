/*
 * Treats null, whitespace-only text and the exact text "null" as empty; " null " is not empty,
 * because that comparison is not trimmed.
 */
package vellavio.android.com.depends.utils;

/**
 * 字符串判断
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0 || "null".equals(s);
    }
}

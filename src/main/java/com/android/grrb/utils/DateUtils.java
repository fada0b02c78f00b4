/*
 * Parses timestamps in the yyyy-MM-dd HH:mm:ss form and reformats them for display. Every string
 * formatter goes through getDate, so empty or unparseable input never throws: it comes back as the
 * raw string, or as an empty string when it is null.
 */
package com.android.grrb.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 稿件时间（接口格式 yyyy-MM-dd HH:mm:ss）的显示格式
 */
public class DateUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Returns null for null, empty or malformed input. A new SimpleDateFormat is built on each
     * call, so no formatter is shared between threads. parse reads from the start of the string,
     * so text after a valid prefix is ignored.
     */
    public static Date getDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 月-日 时:分，无法解析时原样返回
     */
    public static String setDate_MD_HM(String time) {
        Date date = getDate(time);
        return date == null ? (time == null ? "" : time) : new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * 年-月-日
     */
    public static String formatDate(Date date) {
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 年-月-日 时:分
     */
    public static String format_normal(String time) {
        Date date = getDate(time);
        return date == null ? (time == null ? "" : time) : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * 相对时间：刚刚、N分钟前、N小时前、N天前，超过 30 天显示日期
     */
    public static String transRelativeTime(String time) {
        Date date = getDate(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        // Counts whole minutes, truncated. For example, 90 minutes gives 90/60 = 1, which shows
        // 1小时前; 3180 minutes gives 3180/1440 = 2, which shows 2天前.
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        // A timestamp in the future gives negative minutes, so it also shows 刚刚.
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return formatDate(date);
    }
}

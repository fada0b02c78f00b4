package com.calnovex.cms.util;

import android.content.Context;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing, formatting and the relative / remaining-time texts of the lists.
 */
public class DateUtils {
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    public static String getCurrentTime() {
        return new SimpleDateFormat(FULL, Locale.CHINA).format(new Date());
    }

    /** null when the text does not match the pattern. */
    public static Date str2Date(String str, String pattern) {
        if (str == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(str);
        } catch (Exception e) {
            return null;
        }
    }

    /** "yyyy-MM-dd HH:mm[:ss]" as a Timestamp, null when it can't be read. */
    public static Timestamp string2Timestamp(String str) {
        Date date = str2Date(str, FULL);
        if (date == null) {
            date = str2Date(str, "yyyy-MM-dd HH:mm");
        }
        return date == null ? null : new Timestamp(date.getTime());
    }

    /** Seconds from one to two (negative when two is earlier). */
    public static long subTimeStamp2Second(Timestamp one, Timestamp two) {
        if (one == null || two == null) {
            return 0;
        }
        return (two.getTime() - one.getTime()) / 1000;
    }

    /** Relative text of then seen from now: 刚刚, N分钟前, N小时前, N天前. */
    public static String compressData(long now, long then) {
        long diff = (now - then) / 1000;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        }
        return diff / 86400 + "天前";
    }

    /** Relative text of a "yyyy-MM-dd HH:mm:ss" time; older than 7 days gives its date. */
    public static String transRelativeTime(String time) {
        Date date = str2Date(time, FULL);
        if (date == null) {
            date = str2Date(time, "yyyy-MM-dd HH:mm");
        }
        if (date == null) {
            return time;
        }
        long days = (System.currentTimeMillis() - date.getTime()) / 86400000L;
        if (days > 7) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        }
        return compressData(System.currentTimeMillis(), date.getTime());
    }

    /** "MM-dd HH:mm" of a "yyyy-MM-dd HH:mm[:ss]" time. */
    public static String setDate_MD_HM(String time) {
        Date date = str2Date(time, "yyyy-MM-dd HH:mm");
        if (date == null) {
            return time;
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /** Time span between two dates as N天N小时N分 (largest parts only). */
    public static String compressDataTime(Context context, Date from, Date to) {
        return span(from, to, true);
    }

    public static String compressDataTimeForAskBar(Date from, Date to) {
        return span(from, to, true);
    }

    public static String compressDataTimeForTopic(Date from, Date to) {
        return span(from, to, false);
    }

    /** Text of how long until a "yyyy-MM-dd HH:mm:ss" start time. */
    public static String IsTime(String beginTime) {
        Date begin = str2Date(beginTime, FULL);
        if (begin == null) {
            return beginTime;
        }
        Date now = new Date();
        if (!now.before(begin)) {
            return "已开始";
        }
        return "距开始" + span(now, begin, true);
    }

    /** A duration in milliseconds as text of the pattern (e.g. "mm:ss"). */
    public static String transLongToString2(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }

    private static String span(Date from, Date to, boolean withMinutes) {
        if (from == null || to == null) {
            return "";
        }
        long minutes = Math.abs(to.getTime() - from.getTime()) / 60000;
        long days = minutes / 1440;
        long hours = minutes % 1440 / 60;
        long mins = minutes % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        if (withMinutes && days == 0) {
            sb.append(mins).append("分钟");
        }
        if (sb.length() == 0) {
            sb.append(withMinutes ? "0分钟" : "1小时");
        }
        return sb.toString();
    }
}

package com.calnovex.cms.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * String checks and helpers of the 1.1.4 code.
 */
public class StringUtils {
    private static final Pattern URL = Pattern.compile("^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");

    /** true for null, "", whitespace only and the text "null". */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotNull(String str) {
        return !isBlank(str);
    }

    public static boolean isURL(String str) {
        return str != null && URL.matcher(str.trim()).matches();
    }

    /** A list title or abstract: null gives "", surrounding blanks (also full-width) are cut. */
    public static String formatString(String str) {
        if (str == null) {
            return "";
        }
        return str.replace('\u3000', ' ').trim();
    }

    public static void copy(Context context, String content) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", content));
        }
    }

    /** The query parameters of a URL (decoded), keyed by name. */
    public static HashMap<String, String> getUrlParamsMap(String url) {
        HashMap<String, String> map = new HashMap<>();
        if (url == null) {
            return map;
        }
        int q = url.indexOf('?');
        String query = q >= 0 ? url.substring(q + 1) : url;
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String value = pair.substring(eq + 1);
                try {
                    value = URLDecoder.decode(value, "UTF-8");
                } catch (Exception ignored) {
                }
                map.put(pair.substring(0, eq), value);
            }
        }
        return map;
    }

    /** The JSON text handed to the page's share callback: status (1 done, 0 cancelled, -1 failed), url, platform. */
    public static String getShareSucessCallBack(int status, String shareUrl, String platform) {
        try {
            JSONObject json = new JSONObject();
            json.put("status", status);
            json.put("url", shareUrl == null ? "" : shareUrl);
            json.put("platform", platform == null ? "" : platform);
            return json.toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    /**
     * Splits article text into paragraphs (at line breaks) for reading aloud; blank lines are
     * dropped. Paragraphs are appended to list when it is given, else to a new list.
     */
    public static List<String> getArticleParagraph(String content, List<String> list) {
        List<String> paragraphs = list == null ? new ArrayList<String>() : list;
        if (content == null) {
            return paragraphs;
        }
        for (String line : content.split("\n")) {
            String p = line.replace('\u3000', ' ').trim();
            if (p.length() > 0) {
                paragraphs.add(p);
            }
        }
        return paragraphs;
    }
}

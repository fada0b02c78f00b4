package com.pribevan.xsb_core_net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pribevan.xsb_core_net.basebean.RT;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

import okhttp3.FormBody;

/**
 * Helpers of the network core: request params from request objects, api interface checks, cache
 * keys and manifest meta-data.
 */
public final class Utils {
    private Utils() {
    }

    /**
     * The non-null fields of a request object: added to the form builder when one is given, else
     * returned as a query string ("?a=1&b=2", or "" when there are none).
     */
    public static String getParams(Object toJsonData, FormBody.Builder builder) {
        if (toJsonData == null) return "";
        Object json = JSON.toJSON(toJsonData);
        if (!(json instanceof JSONObject)) return "";
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> e : ((JSONObject) json).entrySet()) {
            Object v = e.getValue();
            if (v == null) continue;
            String value = v instanceof Map || v instanceof Iterable ? JSON.toJSONString(v) : String.valueOf(v);
            if (builder != null) {
                builder.add(e.getKey(), value);
            } else {
                query.append(query.length() == 0 ? '?' : '&').append(Uri.encode(e.getKey())).append('=').append(Uri.encode(value));
            }
        }
        return query.toString();
    }

    public static <T> void validateServiceInterface(Class<T> service) {
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
    }

    /** The answer type of an api method: the type argument of its BaseTask return type. */
    public static Type getRawType(Type returnType) {
        if (returnType instanceof ParameterizedType) {
            return ((ParameterizedType) returnType).getActualTypeArguments()[0];
        }
        return RT.class;
    }

    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(text.hashCode());
        }
    }

    public static String paramsToString(Object[] args) {
        return args == null ? "" : JSON.toJSONString(args);
    }

    /** A meta-data value of the application, as text; null when there is none. */
    public static String getMetaDataValue(Context context, String metaKey) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(metaKey);
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }
}

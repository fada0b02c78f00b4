// Stand-in for the com.core.network HTTP library (not served): query strings, form bodies and multipart bodies from a params map.
package com.core.network.utils;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class ParamsBuilder {
    private ParamsBuilder() {
    }

    /** The url with each non-null param added to its query. */
    public static String buildGet(Map<String, Object> params, String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null || params == null) return url;
        HttpUrl.Builder b = httpUrl.newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() != null) b.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        return b.build().toString();
    }

    public static RequestBody buildPost(Map<String, Object> params) {
        FormBody.Builder b = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() != null) b.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return b.build();
    }

    /** A multipart body: the fields as parts, each file (a File or a path) as a file part. */
    public static RequestBody buildUpload(Map<String, ?> fields, Map<String, ?> files) {
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (fields != null) {
            for (Map.Entry<String, ?> e : fields.entrySet()) {
                if (e.getValue() != null) b.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        if (files != null) {
            for (Map.Entry<String, ?> e : files.entrySet()) {
                Object v = e.getValue();
                File file = v instanceof File ? (File) v : v == null ? null : new File(String.valueOf(v));
                if (file == null) continue;
                b.addFormDataPart(e.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        }
        return b.build();
    }
}

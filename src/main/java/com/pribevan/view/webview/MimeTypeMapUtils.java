package com.pribevan.view.webview;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

/**
 * The MIME type of a url by its file extension ("text/html" when unknown).
 */
public final class MimeTypeMapUtils {
    private MimeTypeMapUtils() {
    }

    public static String getMimeType(String url) {
        String path = url == null ? null : Uri.parse(url).getPath();
        String ext = path == null ? null : MimeTypeMap.getFileExtensionFromUrl(path);
        String type = TextUtils.isEmpty(ext) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        return type == null ? "text/html" : type;
    }
}

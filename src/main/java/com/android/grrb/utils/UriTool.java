/*
 * Turns a Uri into a filesystem path. File Uris yield their path directly, and any other Uri is
 * queried through the ContentResolver for the media data column. parsePath turns a Uri with no
 * scheme into a file Uri and returns any other Uri unchanged.
 */
package com.android.grrb.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 由 Uri 求本地文件路径
 */
public class UriTool {

    /**
     * file:// 取路径，content:// 查询 _data 列；查不到时为 null
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The try-with-resources closes the cursor. Any exception from the query, such as a
        // refused projection, returns null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is read.
                return cursor.getString(0);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Gives exactly the same result as getPathFromUri.
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        return getPathFromUri(context, uri);
    }

    /**
     * 没有 scheme 的路径按文件处理
     */
    public static Uri parsePath(Context context, Uri uri) {
        if (uri != null && uri.getScheme() == null && uri.getPath() != null) {
            return Uri.fromFile(new java.io.File(uri.getPath()));
        }
        return uri;
    }
}

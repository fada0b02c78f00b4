package com.pribevan.xsb_mine.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the mine module keeps its files.
 */
public class FileUtil {
    /** The app's external cache directory, or its internal one when there is no external storage. */
    public static String getDiscCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) dir = context.getCacheDir();
        return dir.getPath();
    }
}

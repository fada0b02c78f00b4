/*
 * Returns the absolute path of the folder that holds downloaded install packages, creating the
 * folder first if it is missing.
 */
package com.android.grrb.network.download;

import android.os.Environment;

import com.android.grrb.ReadApplication;

import java.io.File;

/**
 * 安装包的下载目录
 */
public class DownLoadUtils {

    public static String getApkPath() {
        File dir = ReadApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir gives null when external storage is unavailable, so app-private
        // internal storage is used instead.
        if (dir == null) {
            dir = new File(ReadApplication.getInstance().getFilesDir(), "download");
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}

/*
 * Returns a file's length in bytes, or 0 when the file does not exist.
 */
package vellavio.android.com.depends.utils;

import java.io.File;

/**
 * 文件大小（字节），文件不存在时为 0
 */
public class GetFileSize {

    public static long getFileSizes(File file) throws Exception {
        return file.exists() ? file.length() : 0;
    }
}

/*
 * Writes a JSON string as UTF-8 to a file in the app's private files directory, appending or
 * overwriting according to the append flag. IO failures are printed and swallowed, so the caller
 * gets no signal of them.
 */
package vellavio.android.com.live.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 把 JSON 缓存为应用私有目录下的文件
 */
public class FileUtils {

    public static void writeJson(Context context, String json, String fileName, boolean append) {
        // With append false an existing file is truncated first; with true the bytes go after its
        // end.
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), fileName), append)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

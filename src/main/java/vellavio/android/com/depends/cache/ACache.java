/*
 * Stores strings as UTF-8 files in an ACache folder under the app cache directory. Each key maps
 * to one file named from its hash code. put overwrites, getAsString reads the whole file back and
 * remove deletes it. Instances keep no state but the directory, so every instance from get shares
 * the same files.
 */
package vellavio.android.com.depends.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 文件缓存：每个 key 存为缓存目录 ACache 下的一个文件。
 */
public class ACache {
    private final File mCacheDir;

    protected ACache(File cacheDir) {
        mCacheDir = cacheDir;
        // The folder is created if needed; an existing folder is fine.
        mCacheDir.mkdirs();
    }

    public static ACache get(Context ctx) {
        return new ACache(cacheDir(ctx));
    }

    protected static File cacheDir(Context ctx) {
        return new File(ctx.getCacheDir(), "ACache");
    }

    private File file(String key) {
        // The name is the decimal hash code, e.g. key "a" is stored as file "97".
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        // Opening without append replaces any earlier value; an IO error is printed and the value
        // is not stored.
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有缓存时返回 null
     */
    public String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        // The buffer is sized from the file length. The loop stops early at end of stream, and
        // only the bytes actually read are decoded.
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A read error gives null, the same as no cache.
            return null;
        }
    }

    public boolean remove(String key) {
        // False when there was no file to delete.
        return file(key).delete();
    }
}

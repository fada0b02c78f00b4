// Stand-in for the Luban library: scales each image down and writes it as a JPEG in the target directory, on a worker thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Luban, there is no EXIF rotation and no alpha-keeping PNG output: every result is written
 * as a JPEG at quality 60. The sample size is the least power of two that brings the longer side
 * to 1280 pixels or below, in place of Luban's own size rules. For example, 4000×3000 gives 4 and
 * decodes at about 1000×750. Each launch runs on a new thread of its own.
 */
public class Luban {
    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<Object> sources = new ArrayList<>();
        private String targetDir;
        private int ignoreKb = 100;
        private CompressionPredicate filter;
        private OnRenameListener renameListener;
        private OnCompressListener compressListener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(String path) { sources.add(path); return this; }
        public Builder load(File file) { sources.add(file); return this; }
        public Builder load(Uri uri) { sources.add(uri); return this; }
        public <T> Builder load(List<T> list) { sources.addAll(list); return this; }
        public Builder setTargetDir(String dir) { targetDir = dir; return this; }
        public Builder ignoreBy(int kb) { ignoreKb = kb; return this; }
        public Builder filter(CompressionPredicate predicate) { filter = predicate; return this; }
        public Builder setRenameListener(OnRenameListener listener) { renameListener = listener; return this; }
        public Builder setCompressListener(OnCompressListener listener) { compressListener = listener; return this; }

        /** Compresses every source in turn; each one reports onStart, then onSuccess or onError, on the main thread. */
        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            List<Object> list = new ArrayList<>(sources);
            new Thread(() -> {
                for (Object source : list) {
                    post(main, () -> compressListener.onStart());
                    try {
                        File out = compress(source);
                        post(main, () -> compressListener.onSuccess(out));
                    } catch (Throwable e) {
                        post(main, () -> compressListener.onError(e));
                    }
                }
            }, "luban").start();
        }

        private void post(Handler main, Runnable r) {
            if (compressListener != null) main.post(r);
        }

        private File compress(Object source) throws IOException {
            String path = source instanceof Uri ? source.toString() : String.valueOf(source);
            File file = source instanceof File ? (File) source : source instanceof Uri ? null : new File(path);
            if (filter != null && !filter.apply(path) && file != null) return file;
            if (file != null && file.length() <= ignoreKb * 1024L) return file;
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            try (InputStream in = open(source)) {
                BitmapFactory.decodeStream(in, null, opts);
            }
            if (opts.outWidth <= 0 || opts.outHeight <= 0) throw new IOException("not an image: " + path);
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = sampleSize(opts.outWidth, opts.outHeight);
            Bitmap bitmap;
            try (InputStream in = open(source)) {
                bitmap = BitmapFactory.decodeStream(in, null, opts);
            }
            if (bitmap == null) throw new IOException("cannot decode " + path);
            File dir = new File(targetDir != null ? targetDir : context.getCacheDir() + "/luban_disk_cache");
            if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            String name = renameListener != null ? renameListener.rename(path) : null;
            File out = new File(dir, name == null || name.isEmpty() ? System.currentTimeMillis() + "" + (int) (Math.random() * 1000) + ".jpg" : name);
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
            }
            bitmap.recycle();
            return out;
        }

        private InputStream open(Object source) throws IOException {
            if (source instanceof Uri) return context.getContentResolver().openInputStream((Uri) source);
            return new java.io.FileInputStream(source instanceof File ? (File) source : new File(String.valueOf(source)));
        }

        /** Halves the size until the longer side is at most 1280 pixels. */
        private static int sampleSize(int width, int height) {
            int size = 1;
            while (Math.max(width, height) / size > 1280) size *= 2;
            return size;
        }
    }
}

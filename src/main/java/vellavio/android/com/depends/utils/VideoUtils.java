/*
 * Makes scaled thumbnails from video files and writes bitmaps as JPEG files into the shared
 * pictures directory. getVideoThumbnail is called through the shared instance, while saveBitmap is
 * static.
 */
package vellavio.android.com.depends.utils;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 视频缩略图和图片保存
 */
public class VideoUtils {
    private static final VideoUtils instance = new VideoUtils();

    public static VideoUtils getInstance() {
        return instance;
    }

    /**
     * 取视频一帧并缩放到给定宽高
     */
    public Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
        // kind selects the frame size ThumbnailUtils decodes; null comes back when no frame can be
        // read, for example for a bad path.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if (bitmap == null) {
            return null;
        }
        // Crops the frame to the requested size; OPTIONS_RECYCLE_INPUT recycles the full-size
        // frame, so only the returned bitmap stays usable.
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * 把图片存为公共图片目录下的 name.jpg，返回文件路径
     */
    public static String saveBitmap(Bitmap bitmap, String name) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result of mkdirs is ignored; if the directory still does not exist, opening the
        // stream throws IOException.
        dir.mkdirs();
        // A file that already has this name is overwritten.
        File file = new File(dir, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting; try-with-resources closes the stream even
            // when compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getAbsolutePath();
    }
}

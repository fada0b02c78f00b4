/*
 * Writes a bitmap into an app-named folder under the external storage Pictures directory and
 * returns the absolute path of the file. The folder path is fixed when the class loads, using the
 * application's app_name_en string, so ReaderApplication must already be available before first
 * use.
 */
package com.calnovex.cms.util.multiplechoicealbun.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;

import java.io.File;

public class FileUtils {
    private static final String SDCardRoot = Environment.getExternalStorageDirectory().getAbsolutePath();// SD根目录
    private static String ImagePictures = SDCardRoot + File.separator
            + "Pictures" + File.separator + ReaderApplication.getInstace().getResources().getString(R.string.app_name_en);


    public static String saveBitToSD(Bitmap bit, String FileName) {
        String fileNamePath = "";
        // A null or recycled bitmap writes nothing, and the method returns an empty string.
        if (bit != null && !bit.isRecycled()) {
            File file = new File(ImagePictures);//注意此处地址为SD卡下的Pictures目录，若要保存到其他目录可修改此处文件夹名和地址

            File dirFile = new File(file.getAbsolutePath());
            if (!dirFile.exists()) {
                // 如果文件不存在就创建这个文件夹
                dirFile.mkdirs();
            }

            // 保存的文件的地址
            File pathFile = new File(dirFile, FileName);
            // If a file with the same name already exists, it is kept as is and its path is
            // returned; the bitmap is not written, so the file name acts as a cache key.
            if (pathFile.exists()) {// 图片文件存在
                fileNamePath = pathFile.getAbsolutePath();
            } else {// 文件不存在，写文件
                ImageUtils.Bitmap2File(bit, pathFile.getAbsolutePath());
                // 返回文件全路径
                fileNamePath = pathFile.getAbsolutePath();
            }
        }
        return fileNamePath;
    }
}

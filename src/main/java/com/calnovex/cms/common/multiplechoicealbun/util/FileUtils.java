/*
 * Saves a bitmap as a named file in an app-specific images folder on external storage and returns
 * its absolute path.
 */
package com.calnovex.cms.common.multiplechoicealbun.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.util.multiplechoicealbun.util.ImageUtils;

import java.io.File;

public class FileUtils {

	// 保存到SD卡
	public static String saveBitToSD(Bitmap bit, String fileName) {
		String path = "";
		if (bit != null && !bit.isRecycled()) {
			// 首先保存图片
			File dirsFile = new File(Environment.getExternalStorageDirectory(), File.separator + "Founder" + File.separator
					+ ReaderApplication.getInstace().getResources().getString(R.string.app_name_en) + File.separator + "images");
			File file = new File(dirsFile.getAbsolutePath());
			if(!file.exists()){//不存在文件夹，创建之
				file.mkdirs();
			}
			file = new File(file,fileName);//创建该类型文件
            // An existing file with the same name is reused as it is, so a different bitmap saved
            // under an old name does not overwrite it.
            if(file.exists()){//文件已存在，直接返回路径
                path = file.getAbsolutePath();
            }else{//文件不存在，创建之
				ImageUtils.Bitmap2File(bit,file.getAbsolutePath());
				path = file.getAbsolutePath();
			}
		}
		return path;
	}
}

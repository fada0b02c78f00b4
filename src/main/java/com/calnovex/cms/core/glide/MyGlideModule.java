/*
 * Configures Glide when it starts up. applyOptions gives Glide a disk cache in the app's internal
 * cache directory, capped at defaultCacheSize. registerComponents adds nothing. A private helper
 * chooses a cache folder on the SD card when FileUtils reports one, and otherwise under the
 * phone's files directory.
 */
package com.calnovex.cms.core.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;
import com.calnovex.cms.common.FileUtils;

import java.io.File;

public class MyGlideModule implements GlideModule {

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes, the upper bound on the disk cache.
     */
    public static final int defaultCacheSize = 100 * 1024 * 1024; // 设置为100M

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, defaultCacheSize));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

    }


    /**
     * 根据sdcard状态，获取缓存文件目录
     */
    private File glideCacheFilePath(Context context) {
        File file = null;
        if (FileUtils.ExistSDCard()) {
            file = new File(FileUtils.ImageCacheSD + "/glidecache/");
        } else {
            file = new File(FileUtils.getFilesDirPhone(context) + "/glidecache/");

        }
        // Creates any missing parent folders, so the returned File is a directory whenever mkdirs
        // succeeds.
        if (!file.isDirectory()) {
            file.mkdirs();
        }
        return file;
    }
}

/*
 * Turns a file path into a bitmap for one url and hands it to a BitmapCallback, first trying the
 * memory cache when asked. After any cache miss, it picks one of three decode routes. It decodes
 * the file directly when there is no app info or a_2.a returns false for the app id. It decodes
 * bytes from y0.a when the path contains the directory x0.b gives. Otherwise it decodes the file
 * directly. Each successful decode is stored in loader.memoryCache under the url's key before
 * success is reported.
 */
package com.syvonix.lib.applet.modules.imageloader

import android.graphics.BitmapFactory
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.m.a.a_2
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.utils.x0
import com.syvonix.lib.applet.utils.y0
import java.io.File

/**
 * Bound to one url and callback. Each call caches the decoded bitmap under that url's key, not the
 * file path, so the same url later hits the cache whatever file it came from.
 */
internal class BitmapFileLoader(
    private val loader: ImageLoader,
    private val cachedBitmapLookup: CachedBitmapLookup,
    private val url: String,
    private val callback: BitmapCallback
) : (String, Boolean, () -> Unit) -> Unit {

    /**
     * noFile runs only when a direct-decode route finds no file on disk. A file that exists but
     * decodes to null reports failure instead.
     */
    override fun invoke(file: String, useCache: Boolean, noFile: () -> Unit) {
        if (useCache) {
            val cache = cachedBitmapLookup.invoke(url)
            if (cache != null) {
                callback.onLoadSuccess(cache)
                return
            }
        }
        val tmpFile = File(file)

        val finAppInfo: FinAppInfo? = FinAppEnv.appContext?.finAppInfo
        if (finAppInfo == null || !a_2.a(finAppInfo.appId)) {
            if (tmpFile.exists()) {
                try {
                    val bitmap = BitmapFactory.decodeFile(file)
                    if (bitmap == null) {
                        callback.onLoadFailure()
                        return
                    }
                    loader.memoryCache.put(loader.generateCacheKey(url), bitmap)
                    callback.onLoadSuccess(bitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onLoadFailure()
                }
            } else {
                noFile()
            }
            return
        }

        // The test below is a substring match. A path that holds this directory path anywhere,
        // such as a/dir/x.png against a/dir, takes the byte route.
        val localDirPath = x0.b(
            loader.context,
            finAppInfo.finStoreConfig.storeName,
            finAppInfo.frameworkVersion,
            finAppInfo.appId
        ).absolutePath

        // 资源路径包含的是本地包路径，不可以直接读文件
        if (file.contains(localDirPath)) {
            // This route has no existence check, so noFile is never called here.
            val byte = y0.a(FinAppEnv.getAppletActivity(), file, localDirPath)
            // When y0.a gives null, the load is reported as a failure.
            if (byte != null) {
                try {
                    val bmp = BitmapFactory.decodeByteArray(byte, 0, byte.size)
                    if (bmp == null) {
                        callback.onLoadFailure()
                        return
                    }
                    loader.memoryCache.put(loader.generateCacheKey(url), bmp)
                    callback.onLoadSuccess(bmp)
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onLoadFailure()
                }
            } else {
                callback.onLoadFailure()
            }
            return
        }

        if (tmpFile.exists()) {
            try {
                val bitmap = BitmapFactory.decodeFile(file)
                if (bitmap == null) {
                    callback.onLoadFailure()
                    return
                }
                loader.memoryCache.put(loader.generateCacheKey(url), bitmap)
                callback.onLoadSuccess(bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onLoadFailure()
            }
        } else {
            noFile()
        }
    }
}

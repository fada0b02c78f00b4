/*
 * Returns the bitmap cached under the url's key, or null. A cached bitmap that is already recycled
 * is removed from loader.memoryCache and treated as a miss.
 */
package com.syvonix.lib.applet.modules.imageloader

import android.graphics.Bitmap

internal class CachedBitmapLookup(private val loader: ImageLoader) :
    (String) -> Bitmap? {

    override fun invoke(url: String): Bitmap? {
        return loader.memoryCache.get(loader.generateCacheKey(url))?.let { bmp ->
            if (!bmp.isRecycled) {
                bmp
            } else {
                loader.memoryCache.remove(loader.generateCacheKey(url))
                null
            }
        }
    }
}

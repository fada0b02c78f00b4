/*
 * Each get builds a new object over the directory from the base class's cacheDir(ctx). Nothing is
 * kept between calls.
 */
package com.android.grrb.helper.cache;

import android.content.Context;

/**
 * 应用的文件缓存，与 depends 的 ACache 共用同一目录。
 */
public class ACache extends vellavio.android.com.depends.cache.ACache {

    private ACache(Context ctx) {
        super(cacheDir(ctx));
    }

    public static ACache get(Context ctx) {
        return new ACache(ctx);
    }
}

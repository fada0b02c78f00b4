/*
 * Binds the generic table provider to the favourites table and publishes the content URI callers
 * use to reach it.
 */
package com.calnovex.cms.provider;

import android.net.Uri;

/**
 * The favourites (collectlib).
 */
public class CollectProvider extends TableProvider {
    public static final String AUTHORITY = "com.grrb.news.provider.collect";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/collect");

    @Override
    protected String table() {
        return DBHelper.COLLECTLIB_TABLE;
    }
}

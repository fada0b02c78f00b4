/*
 * Binds the generic table provider to the read-articles table and publishes the content URI
 * callers use to reach it.
 */
package com.calnovex.cms.provider;

import android.net.Uri;

/**
 * The read articles (newsreadlib).
 */
public class NewsReadProvider extends TableProvider {
    public static final String AUTHORITY = "com.grrb.news.provider.newsread";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/newsread");

    @Override
    protected String table() {
        return DBHelper.NEWS_READ_TABLE;
    }
}

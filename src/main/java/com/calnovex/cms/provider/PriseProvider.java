/*
 * Binds the generic table provider to the liked-articles table and publishes the content URI used
 * to reach it.
 */
package com.calnovex.cms.provider;

import android.net.Uri;

/**
 * The liked articles (priselib).
 */
public class PriseProvider extends TableProvider {
    public static final String AUTHORITY = "com.grrb.news.provider.prise";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/prise");

    @Override
    protected String table() {
        return DBHelper.PRISE_TABLE;
    }
}

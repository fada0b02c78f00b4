package com.calnovex.cms.provider;

/**
 * The columns of the read-articles table (newsreadlib) and the column-version table
 * (newscolumnattlib).
 */
public class NewsColumn {
    public static final String[] PROJECTION_NEWS_READ = {"_id", "NEWS_READ_ID", "NEWS_READ_TIME"};
    public static final String[] PROJECTION_NEWSCOLUMNATT = {"_id", "NEWS_SITEID", "NEWS_COLUMN_ATT_TYPE",
            "NEWS_COLUMN_ATT_VERSION"};
}

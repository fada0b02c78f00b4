/*
 * Column names of the comment table, kept in one array so queries can pass it as their projection.
 */
package com.calnovex.cms.provider;

/**
 * The columns of the comment table (newscommentlib).
 */
public class NewsComment {
    public static final String[] PROJECTION_COMMENT = {"_id", "NEWS_COMMENT_ID", "NEWS_COMMENT_CONTENT",
            "NEWS_COMMENT_USERNAME", "NEWS_COMMENT_COMMENTTIME", "NEWS_COMMENT_GREAT", "NEWS_COMMENT_ARTICLEID",
            "NEWS_COMMENT_ARTICLETITLE", "NEWS_COMMENT_ATTR"};
}

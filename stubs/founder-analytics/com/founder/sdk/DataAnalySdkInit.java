// Stand-in for the Founder analytics SDK: events are accepted and dropped; nothing is sent.
package com.founder.sdk;

import android.content.Context;

public class DataAnalySdkInit {
    public static Context DataAnalyctx;
    public static String appid;
    public static String hostURL;
    public static String timespan;

    public void appinitDateAnaly(String uid, String version, String versionName) {}
    public void appcloseDateAnaly(String uid) {}
    public void columnclickDateAnaly(String uid, String column, String path) {}
    public void articleclickDateAnaly(String uid, String column, String articleId, String batchId, String source, String path) {}
    public void articleviewDateAnaly(String uid, String column, String articleId, String path) {}
    public void articlecommentDateAnaly(String uid, String column, String articleId, String path) {}
    public void shareDateAnaly(String uid, String column, String articleId, String path) {}
    public void articlefavoriteDateAnaly(String uid, String column, String articleId, String path) {}
    public void articlereturnDateAnaly(String uid, String column, String articleId, String path) {}
}

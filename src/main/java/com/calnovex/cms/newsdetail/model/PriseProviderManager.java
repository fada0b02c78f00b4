/*
 * Records which news items the user has liked through the PriseProvider content provider, using
 * the single column PRISED_NEWSID, and answers whether a given news id is already recorded.
 */
package com.calnovex.cms.newsdetail.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.provider.PriseProvider;

/**
 *
 *  保存点赞的新闻
 *
 */
public class PriseProviderManager {

    private volatile static PriseProviderManager instance;

    private PriseProviderManager() {
    }

    public static PriseProviderManager getInstance() {
        if (instance == null) {
            synchronized (PriseProviderManager.class) {
                if (instance == null) {
                    instance = new PriseProviderManager();
                }
            }
        }
        return instance;
    }

    /**
     * 保存点赞的新闻
     *
     * @return
     */
    public boolean saveNews(String newsID) {
        boolean isSaveSuccess = false;
        Uri uri = PriseProvider.CONTENT_URI;
        ContentValues values = new ContentValues();
        values.put("PRISED_NEWSID", newsID);
        ContentResolver resolver = ReaderApplication.getInstace()
                .getContentResolver();
        // Success means the provider returned a non-null Uri for the inserted row; that is the
        // only failure signal here.
        uri = resolver.insert(uri, values);
        if (uri != null) {

            isSaveSuccess = true;
        }
        return isSaveSuccess;
    }

    /**
     * 查询新闻是否已点赞
     *
     * @param newsID
     * @return
     */
    public boolean selectOneNews(String newsID) {
        boolean isSaved = false;
        try {
            // Any exception, including the one getCount throws if query returns null, is swallowed
            // and leaves the answer false.
            Cursor cursor = ReaderApplication
                    .getInstace()
                    .getContentResolver()
                    .query(PriseProvider.CONTENT_URI,
                            new String[]{"PRISED_NEWSID"},
                            "PRISED_NEWSID = ?", new String[]{newsID},
                            null);

            // Only presence matters; several matching rows still count as one like.
            if (cursor.getCount() > 0) {
                isSaved = true;
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
        }

        return isSaved;
    }

}

/*
 * Singleton wrapper around the collect content provider that saves, deletes and looks up a saved
 * news item through the application's ContentResolver. Rows are matched by the COLLECT_NEWSID
 * column. saveNews itself does not look for an existing row with the same id.
 */
package com.calnovex.cms.newsdetail.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.provider.CollectColumn;
import com.calnovex.cms.provider.CollectProvider;

public class CollectProviderManager {
    private static volatile CollectProviderManager instance;

    private CollectProviderManager() {

    }

    public static CollectProviderManager getInstance() {
        if (instance == null) {
            synchronized (CollectProviderManager.class) {
                if (instance == null) {
                    instance = new CollectProviderManager();

                }
            }
        }
        return instance;
    }

    /**
     * Success means insert returned a non-null Uri.
     */
    public boolean saveNews(String theTitle, String theImageUrl, String theNewsID, String articleType, String contentUrl) {
        boolean isSaveSuccess = false;
        Uri mUri = null;
        mUri = CollectProvider.CONTENT_URI;
        ContentValues values = new ContentValues();
        values.put("COLLECT_TITLE", theTitle);
        values.put("COLLECT_ICON", theImageUrl);
        values.put("COLLECT_NEWSID", theNewsID);
        values.put("COLLECT_DATATYPE", articleType);
        values.put("COLLECT_URL", contentUrl);
        Uri uri = ReaderApplication.getInstace().getContentResolver().insert(mUri, values);
        if (uri != null) {
            isSaveSuccess = true;
        }
        return isSaveSuccess;
    }


    /**
     * 从收藏表中删除该新闻
     *
     * @param theNewsID 新闻ID
     * @return 是否删除成功
     */
    public boolean deleteNews(String theNewsID) {
        boolean isRemoveSuccess = false;
        Uri mUri = null;
        mUri = CollectProvider.CONTENT_URI;
        ContentValues values = new ContentValues();
        // The delete only runs when this query finds at least one matching row.
        Cursor cursor = ReaderApplication.getInstace().getContentResolver().query(mUri, CollectColumn.PROJECTION_COLLECT,
                "COLLECT_NEWSID = ?", new String[]{String.valueOf(theNewsID)}, null);
        if (cursor != null && cursor.getCount() > 0) {
            // ret is the number of rows removed, e.g. two rows with the same id give 2 and a true
            // result.
            int ret = ReaderApplication.getInstace().getContentResolver().delete(mUri, "COLLECT_NEWSID = ?", new String[]{String.valueOf(theNewsID)});
            if (ret > 0) {
                isRemoveSuccess = true;
            }
        }

        // The cursor is closed whether or not a delete happened.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }


        return isRemoveSuccess;

    }

    public boolean selectOneNews(String newsID) {
        boolean isSaved = false;
        try {
            // String.valueOf of a null id yields the text "null", so a null id matches only rows
            // stored with that text. Any exception makes the method return false.
            Cursor cursor = ReaderApplication.getInstace().getContentResolver().query(CollectProvider.CONTENT_URI, CollectColumn.PROJECTION_COLLECT,
                    "COLLECT_NEWSID = ?", new String[]{String.valueOf(newsID)}, null);
            if (cursor != null && cursor.getCount() > 0) {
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

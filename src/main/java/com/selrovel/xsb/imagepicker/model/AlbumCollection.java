package com.selrovel.xsb.imagepicker.model;

import android.database.Cursor;

/**
 * The device's media folders; the preview screen keeps one and releases it when it closes.
 */
public class AlbumCollection {
    private Cursor cursor;

    public void onDestroy() {
        if (cursor != null && !cursor.isClosed()) cursor.close();
        cursor = null;
    }
}

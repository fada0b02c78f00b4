/*
 * Content provider base that forwards each call to the one table a subclass names through table(),
 * using a DBHelper made in onCreate. Queries register the caller's URI for change notices. Insert,
 * update and delete each fire a change on that same URI afterwards, so observing cursors refresh.
 */
package com.calnovex.cms.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * A content provider over one table of reader.db: query, insert, update and delete with the
 * caller's selection (values as arguments).
 */
public abstract class TableProvider extends ContentProvider {
    private DBHelper dbHelper;

    protected abstract String table();

    @Override
    public boolean onCreate() {
        dbHelper = new DBHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The URI is not matched or parsed; every URI reaches the same table, and only the
        // selection narrows rows.
        Cursor cursor = dbHelper.getReadableDatabase().query(table(), projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = dbHelper.getWritableDatabase().insert(table(), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        // SQLiteDatabase.insert returns -1 on failure, which becomes a null URI; otherwise a row
        // id of 7 is appended as a final /7 segment.
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = dbHelper.getWritableDatabase().update(table(), values, selection, selectionArgs);
        // Notifies even when no row changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = db.delete(table(), selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/vnd.grrb." + table();
    }
}

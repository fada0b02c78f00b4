/*
 * Runs one media store query per load call on a new background thread and posts the cursor back to
 * the main looper. The selection comes from the shared SelectionSpec: one mime type LIKE clause
 * per kind shown, joined by OR, plus a non-zero size and, for a single album, its bucket id. The
 * collection owns the latest delivered cursor: a newer result closes the older one, and onDestroy
 * closes it and clears the callbacks and activity. onCreate must come before load, otherwise load
 * returns without querying.
 */
package com.selrovel.xsb.imagepicker.model;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.selrovel.xsb.imagepicker.entity.Album;
import com.selrovel.xsb.imagepicker.entity.SelectionSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Queries the pictures and videos of an album that the SelectionSpec lists (newest first) off the main thread and hands the
 * cursor to the callbacks on the main thread.
 */
public class AlbumMediaCollection {
    public interface AlbumMediaCallbacks {
        void onAlbumMediaLoad(Cursor cursor);

        void onAlbumMediaReset();

        void onAlbumMediaLoading();
    }

    private static final String[] PROJECTION = {MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, MediaStore.Video.VideoColumns.DURATION,
            MediaStore.MediaColumns.DATA};
    private FragmentActivity activity;
    private AlbumMediaCallbacks callbacks;
    private Cursor cursor;
    /**
     * Results are posted here so the callbacks and the cursor field are touched only on the main
     * thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public void onCreate(FragmentActivity activity, AlbumMediaCallbacks callbacks) {
        this.activity = activity;
        this.callbacks = callbacks;
    }

    public void load(Album album) {
        if (activity == null || callbacks == null) return;
        callbacks.onAlbumMediaLoading();
        SelectionSpec spec = SelectionSpec.getInstance();
        List<String> args = new ArrayList<>();
        if (spec.showImages) args.add("image/%");
        if (spec.showVideos) args.add("video/%");
        // Example: with both kinds shown this gives "(mime_type LIKE ? OR mime_type LIKE ?) AND
        // _size>0" with args image/% and video/%. The placeholder count matches args before the
        // bucket id is appended.
        String selection = "(" + TextUtils.join(" OR ", Collections.nCopies(args.size(), MediaStore.MediaColumns.MIME_TYPE + " LIKE ?"))
                + ") AND " + MediaStore.MediaColumns.SIZE + ">0";
        if (album != null && !album.isAll()) {
            selection += " AND bucket_id=?";
            args.add(album.id);
        }
        // The lambda needs an effectively final copy, since selection is reassigned above.
        final String where = selection;
        new Thread(() -> {
            // Reads the field once; after onDestroy it is null, so no query runs and the posted
            // step receives null.
            FragmentActivity host = activity;
            Cursor c = host == null ? null : host.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    PROJECTION, where, args.toArray(new String[0]), MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
            main.post(() -> {
                // onDestroy ran while the query was in flight, so the late cursor is closed here
                // because nothing else will own it.
                if (callbacks == null) {
                    if (c != null) c.close();
                    return;
                }
                // Closes the previously delivered cursor unless it is the same object, so repeated
                // loads don't leak cursors. A receiver must not keep using an old cursor once a
                // new load arrives.
                if (cursor != null && cursor != c) cursor.close();
                cursor = c;
                if (c == null) callbacks.onAlbumMediaReset();
                else callbacks.onAlbumMediaLoad(c);
            });
        }).start();
    }

    public void onDestroy() {
        // Tells the receiver to drop its cursor before the cursor is closed below.
        if (callbacks != null) callbacks.onAlbumMediaReset();
        callbacks = null;
        activity = null;
        if (cursor != null && !cursor.isClosed()) cursor.close();
        cursor = null;
    }
}

package com.selrovel.xsb.imagepicker.model;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.selrovel.xsb.imagepicker.entity.Album;

/**
 * Queries the pictures and videos of an album (newest first) off the main thread and hands the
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
    private final Handler main = new Handler(Looper.getMainLooper());

    public void onCreate(FragmentActivity activity, AlbumMediaCallbacks callbacks) {
        this.activity = activity;
        this.callbacks = callbacks;
    }

    public void load(Album album) {
        if (activity == null || callbacks == null) return;
        callbacks.onAlbumMediaLoading();
        String selection = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)"
                + " AND " + MediaStore.MediaColumns.SIZE + ">0";
        String[] args = album == null || album.isAll()
                ? new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)}
                : new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO), album.id};
        if (args.length == 3) selection += " AND bucket_id=?";
        final String where = selection;
        new Thread(() -> {
            Cursor c = activity == null ? null : activity.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    PROJECTION, where, args, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
            main.post(() -> {
                if (callbacks == null) {
                    if (c != null) c.close();
                    return;
                }
                if (cursor != null && cursor != c) cursor.close();
                cursor = c;
                if (c == null) callbacks.onAlbumMediaReset();
                else callbacks.onAlbumMediaLoad(c);
            });
        }).start();
    }

    public void onDestroy() {
        if (callbacks != null) callbacks.onAlbumMediaReset();
        callbacks = null;
        activity = null;
        if (cursor != null && !cursor.isClosed()) cursor.close();
        cursor = null;
    }
}

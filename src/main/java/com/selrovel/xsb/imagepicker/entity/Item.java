/*
 * Holds one media store entry as an immutable value that can pass between activities in a Parcel.
 * The constructor builds the content uri once from the mime type: pictures go under the images
 * table, videos under the video table and anything else under the generic files table, each with
 * the id appended. valueOf reads a row from a files query. writeToParcel and the private Parcel
 * constructor carry the same six fields in the same order. Equality uses id, uri and path, so the
 * same file read by two separate queries still matches inside a set.
 */
package com.selrovel.xsb.imagepicker.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

/**
 * One picture or video of the device's media store.
 */
public class Item implements Parcelable {
    public final long id;
    public final String mimeType;
    public final Uri uri;
    public final long size;
    /** Milliseconds; 0 for a picture. */
    public final long duration;
    private final String path;

    public Item(long id, String mimeType, long size, long duration, String path) {
        this.id = id;
        this.mimeType = mimeType;
        // isImage and isVideo already work here because mimeType is assigned on the line above.
        // For example, "video/mp4" picks the video table, while "application/pdf" or a null type
        // picks the files table.
        Uri contentUri = isImage() ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : isVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external");
        this.uri = ContentUris.withAppendedId(contentUri, id);
        this.size = size;
        this.duration = duration;
        this.path = path;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; changing one order without
     * the other mixes the values up.
     */
    private Item(Parcel source) {
        id = source.readLong();
        mimeType = source.readString();
        uri = source.readParcelable(Uri.class.getClassLoader());
        size = source.readLong();
        duration = source.readLong();
        path = source.readString();
    }

    /** The item of the cursor's current row (a media store files query). */
    public static Item valueOf(Cursor cursor) {
        // getColumnIndex gives -1 for a column the query did not project, so duration falls back
        // to 0 and the path to null, and getPath then answers the uri text. The id, mime type and
        // size columns are required and throw if absent.
        int durationColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION);
        int dataColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
        return new Item(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)),
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)),
                durationColumn < 0 ? 0 : cursor.getLong(durationColumn),
                dataColumn < 0 ? null : cursor.getString(dataColumn));
    }

    public Uri getContentUri() {
        return uri;
    }

    /** The file's path (the content uri's text when the store gives none). */
    public String getPath() {
        return path != null ? path : uri.toString();
    }

    public boolean isImage() {
        return mimeType != null && mimeType.startsWith("image/");
    }

    public boolean isGif() {
        return "image/gif".equals(mimeType);
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video/");
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof Item)) return false;
        Item other = (Item) obj;
        // Both paths go through getPath, so an item without a stored path compares by its uri text
        // instead of failing on null.
        return id == other.id && uri.equals(other.uri) && getPath().equals(other.getPath());
    }

    @Override
    public int hashCode() {
        // Uses only id and path, both part of equals, so equal items hash alike, as the
        // LinkedHashSet of a pick needs.
        return Long.hashCode(id) * 31 + getPath().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mimeType);
        // The uri is written as a Parcelable and read back as one, not rebuilt from the mime type.
        dest.writeParcelable(uri, 0);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeString(path);
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}

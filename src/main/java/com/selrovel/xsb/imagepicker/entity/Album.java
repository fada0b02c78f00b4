/*
 * A media album with an id and a displayName that can be passed in a Bundle or Intent as a
 * Parcelable. isAll is true only when id equals ALBUM_ID_ALL.
 */
package com.selrovel.xsb.imagepicker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A folder of the device's media (a media store bucket), or all media.
 */
public class Album implements Parcelable {
    public static final String ALBUM_ID_ALL = "-1";
    public final String id;
    public final String displayName;

    public Album(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    /**
     * Reads the fields in the order writeToParcel wrote them, id then displayName. Changing one
     * order without the other would swap the two values.
     */
    private Album(Parcel source) {
        id = source.readString();
        displayName = source.readString();
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(displayName);
    }

    /**
     * Parcel uses this to rebuild an Album, and Android requires it to be a public static field
     * named CREATOR.
     */
    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}

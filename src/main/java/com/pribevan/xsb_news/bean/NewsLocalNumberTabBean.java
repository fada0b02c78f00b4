/*
 * A Parcelable tab entry with a name, sort number, id, paging flag and related channel id.
 */
package com.pribevan.xsb_news.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsLocalNumberTabBean implements Parcelable {

    public String name;
    public long sort_number;
    public String id;
    /**
     * Defaults to true for a new tab; a tab rebuilt from a Parcel takes the written value instead.
     */
    public boolean has_more = true;
    public String related_channel_id;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the Parcel layout that the Parcel constructor reads back field by
        // field. has_more travels as a 1 or 0 byte.
        dest.writeString(this.name);
        dest.writeLong(this.sort_number);
        dest.writeString(this.id);
        dest.writeByte(this.has_more ? (byte) 1 : (byte) 0);
        dest.writeString(this.related_channel_id);
    }

    public NewsLocalNumberTabBean() {
    }

    protected NewsLocalNumberTabBean(Parcel in) {
        this.name = in.readString();
        this.sort_number = in.readLong();
        this.id = in.readString();
        this.has_more = in.readByte() != 0;
        this.related_channel_id = in.readString();
    }

    public static final Parcelable.Creator<NewsLocalNumberTabBean> CREATOR = new Parcelable.Creator<NewsLocalNumberTabBean>() {
        @Override
        public NewsLocalNumberTabBean createFromParcel(Parcel source) {
            return new NewsLocalNumberTabBean(source);
        }

        @Override
        public NewsLocalNumberTabBean[] newArray(int size) {
            return new NewsLocalNumberTabBean[size];
        }
    };
}

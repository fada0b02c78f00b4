/*
 * Holds one gallery picture's link and caption and can be passed in a Parcel.
 */
package com.pribevan.xsb_news.bean;

import android.os.Parcel;
import android.os.Parcelable;


/**
 * Description ：图集图片
 */
public class NewsPhoto implements Parcelable {
    public String image_url;
    public String description;

    public NewsPhoto() {
    }

    /**
     * Reads image_url then description, matching writeToParcel; swapping the order on either side
     * would swap the two strings on arrival.
     */
    protected NewsPhoto(Parcel in) {
        image_url = in.readString();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image_url);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewsPhoto> CREATOR = new Creator<NewsPhoto>() {
        @Override
        public NewsPhoto createFromParcel(Parcel in) {
            return new NewsPhoto(in);
        }

        @Override
        public NewsPhoto[] newArray(int size) {
            return new NewsPhoto[size];
        }
    };
}

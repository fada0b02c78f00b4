/*
 * Holds a medal's id, name and icon. It crosses a Parcel as three strings, read back in write
 * order. NewsForumUser rebuilds its medal list through this CREATOR.
 */
package com.pribevan.xsb_news_common.bean;

import android.os.Parcel;
import android.os.Parcelable;


/**
 * A certification medal shown beside a user's name.
 */
public class UserMedalBean implements Parcelable {
    public String id;
    public String name;
    public String icon;

    public UserMedalBean() {
    }

    /**
     * Reads id, name, icon in the same order writeToParcel writes them.
     */
    protected UserMedalBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        icon = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(icon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserMedalBean> CREATOR = new Creator<UserMedalBean>() {
        @Override
        public UserMedalBean createFromParcel(Parcel in) {
            return new UserMedalBean(in);
        }

        @Override
        public UserMedalBean[] newArray(int size) {
            return new UserMedalBean[size];
        }
    };
}

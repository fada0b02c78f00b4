/*
 * Holds one hot-search or history word with its id. The content-only constructor makes a word that
 * has no id, and the Parcel constructor with CREATOR rebuilds a word after it is sent.
 */
package com.pribevan.xsb_news.bean;

import android.os.Parcel;
import android.os.Parcelable;


/**
 * Description ：热搜词/搜索历史
 */
public class NewsHotSearchBean implements Parcelable {
    public String id;
    public String content;

    public NewsHotSearchBean() {
    }

    public NewsHotSearchBean(String content) {
        this.content = content;
    }

    /**
     * Reads id then content, the same order writeToParcel writes them.
     */
    protected NewsHotSearchBean(Parcel in) {
        id = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewsHotSearchBean> CREATOR = new Creator<NewsHotSearchBean>() {
        @Override
        public NewsHotSearchBean createFromParcel(Parcel in) {
            return new NewsHotSearchBean(in);
        }

        @Override
        public NewsHotSearchBean[] newArray(int size) {
            return new NewsHotSearchBean[size];
        }
    };
}

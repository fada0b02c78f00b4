/*
 * A Parcelable group of articles inside a grouped topic, with a paging flag and a selection flag.
 * Its toString prints every field, including the whole article list.
 */
package com.pribevan.xsb_news.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.List;

/**
 * Description ：分类专题 group
 */
public class NewsTopicGroup implements Parcelable {
    public long group_id;
    public String group_name;
    public List<NewsBean> group_articles;
    public boolean group_has_more;
    /**
     * The group's selection state. It is parceled with the other fields, so a copy keeps it.
     */
    public boolean isCheck;

    @Override
    public String toString() {
        return "NewsTopicGroup{" +
                "group_id=" + group_id +
                ", group_name='" + group_name + '\'' +
                ", group_has_more=" + group_has_more +
                ", isCheck=" + isCheck +
                ", group_articles=" + group_articles +
                '}';
    }

    public NewsTopicGroup() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is the id, the name, two flag bytes, then the typed article list. The Parcel
        // constructor reads in this order and rebuilds the articles with NewsBean.CREATOR; a null
        // list comes back as null.
        dest.writeLong(this.group_id);
        dest.writeString(this.group_name);
        dest.writeByte(this.group_has_more ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.group_articles);
    }

    protected NewsTopicGroup(Parcel in) {
        this.group_id = in.readLong();
        this.group_name = in.readString();
        this.group_has_more = in.readByte() != 0;
        this.isCheck = in.readByte() != 0;
        this.group_articles = in.createTypedArrayList(NewsBean.CREATOR);
    }

    public static final Parcelable.Creator<NewsTopicGroup> CREATOR = new Parcelable.Creator<NewsTopicGroup>() {
        @Override
        public NewsTopicGroup createFromParcel(Parcel source) {
            return new NewsTopicGroup(source);
        }

        @Override
        public NewsTopicGroup[] newArray(int size) {
            return new NewsTopicGroup[size];
        }
    };
}

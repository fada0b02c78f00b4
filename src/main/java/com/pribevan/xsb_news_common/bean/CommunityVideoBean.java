/*
 * Holds a video's ids, titles, cover, video link, page link and duration. A Parcel carries six
 * strings and one long. The reading constructor takes them in the same order writeToParcel writes
 * them.
 */
package com.pribevan.xsb_news_common.bean;

import android.os.Parcel;
import android.os.Parcelable;


/**
 * A community video shown in a horizontal video row.
 */
public class CommunityVideoBean implements Parcelable {
    public String id;
    public String title;
    public String thread_title;//帖子标题
    public String cover;
    public String video_url;
    public String url;
    public long duration;

    public CommunityVideoBean() {
    }

    /**
     * The order here must match writeToParcel field by field. The long duration comes last on both
     * sides, so a mismatch would corrupt every following read.
     */
    protected CommunityVideoBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        thread_title = in.readString();
        cover = in.readString();
        video_url = in.readString();
        url = in.readString();
        duration = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(thread_title);
        dest.writeString(cover);
        dest.writeString(video_url);
        dest.writeString(url);
        dest.writeLong(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommunityVideoBean> CREATOR = new Creator<CommunityVideoBean>() {
        @Override
        public CommunityVideoBean createFromParcel(Parcel in) {
            return new CommunityVideoBean(in);
        }

        @Override
        public CommunityVideoBean[] newArray(int size) {
            return new CommunityVideoBean[size];
        }
    };
}

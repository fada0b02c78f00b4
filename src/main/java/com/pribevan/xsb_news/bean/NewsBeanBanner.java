/*
 * Holds one banner item and lets it pass between components inside a Parcel. The no-arg
 * constructor is for filling the fields one by one, and the Parcel constructor with CREATOR
 * rebuilds a sent item.
 */
package com.pribevan.xsb_news.bean;

import android.os.Parcel;
import android.os.Parcelable;


/**
 * One picture of a channel's focus banner (focus_list): the article or link it opens, its picture or video, and the colour behind the title while it shows.
 */
public class NewsBeanBanner implements Parcelable {
    public String id;
    public String mlf_id;
    public String title;
    public String url;
    public String image_url;
    public String video_url;
    public String cover_url;//视频封面
    public String tag;
    public String bg_color;//标题栏背景色
    public String channel_id;
    public String channel_name;

    public NewsBeanBanner() {
    }

    /**
     * Reads the eleven strings in exactly the order writeToParcel writes them, id first and
     * channel_name last. A field added on one side must be added at the same spot on the other, or
     * every later value lands in the wrong field.
     */
    protected NewsBeanBanner(Parcel in) {
        id = in.readString();
        mlf_id = in.readString();
        title = in.readString();
        url = in.readString();
        image_url = in.readString();
        video_url = in.readString();
        cover_url = in.readString();
        tag = in.readString();
        bg_color = in.readString();
        channel_id = in.readString();
        channel_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(mlf_id);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(image_url);
        dest.writeString(video_url);
        dest.writeString(cover_url);
        dest.writeString(tag);
        dest.writeString(bg_color);
        dest.writeString(channel_id);
        dest.writeString(channel_name);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the Parcel.
        return 0;
    }

    public static final Creator<NewsBeanBanner> CREATOR = new Creator<NewsBeanBanner>() {
        @Override
        public NewsBeanBanner createFromParcel(Parcel in) {
            return new NewsBeanBanner(in);
        }

        @Override
        public NewsBeanBanner[] newArray(int size) {
            // Makes an array of the requested size for Parcelable arrays; its slots start as null.
            return new NewsBeanBanner[size];
        }
    };
}

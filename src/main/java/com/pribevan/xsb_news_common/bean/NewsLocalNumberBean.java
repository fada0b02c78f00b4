/*
 * Holds a local number's name, avatar and pages, with whether the user follows it and gets its
 * pushes. Six strings, two booleans as bytes, the follower count as a string and an int display
 * flag cross a Parcel. They are read back in the order writeToParcel writes them.
 */
package com.pribevan.xsb_news_common.bean;

import android.os.Parcel;
import android.os.Parcelable;


/**
 * A local number ("地方号"): its name, logo, page and channel, and whether the user follows it and gets its pushes.
 */
public class NewsLocalNumberBean implements Parcelable {
    public String id;
    public String name;
    public String url;//头像
    public String local_url;//地方号主页
    public String related_channel_id;//关联频道
    public String summary;
    public boolean attention;//是否关注
    public boolean push;//是否推送
    /**
     * The count is kept as a string, so it is parceled with writeString, not as a number.
     */
    public String attention_count;//关注数
    public int display_attention;//1 显示关注数

    public NewsLocalNumberBean() {
    }

    /**
     * Reads follow writeToParcel one to one: six strings, two bytes, a string, then the int flag.
     */
    protected NewsLocalNumberBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        url = in.readString();
        local_url = in.readString();
        related_channel_id = in.readString();
        summary = in.readString();
        // A nonzero byte reads as true, matching the 1 or 0 written for each boolean.
        attention = in.readByte() != 0;
        push = in.readByte() != 0;
        attention_count = in.readString();
        // The display flag is the last value both written and read.
        display_attention = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(local_url);
        dest.writeString(related_channel_id);
        dest.writeString(summary);
        dest.writeByte(attention ? (byte) 1 : (byte) 0);
        dest.writeByte(push ? (byte) 1 : (byte) 0);
        dest.writeString(attention_count);
        dest.writeInt(display_attention);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewsLocalNumberBean> CREATOR = new Creator<NewsLocalNumberBean>() {
        @Override
        public NewsLocalNumberBean createFromParcel(Parcel in) {
            return new NewsLocalNumberBean(in);
        }

        @Override
        public NewsLocalNumberBean[] newArray(int size) {
            return new NewsLocalNumberBean[size];
        }
    };
}

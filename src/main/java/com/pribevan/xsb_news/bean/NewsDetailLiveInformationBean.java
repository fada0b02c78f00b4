/*
 * Holds one post of a live report (text, voice links with their length, a time string and
 * pictures) and can be carried in a Parcel.
 */
package com.pribevan.xsb_news.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Description ：原创直播的资讯(图文/语音)
 */
public class NewsDetailLiveInformationBean implements Parcelable {
    public String id;
    public String content;
    public List<String> extraUrl;//语音地址
    public long voiceTime;//语音时长(毫秒)
    public String crtime_str;
    public List<String> pics;

    public NewsDetailLiveInformationBean() {
    }

    /**
     * The order must match writeToParcel: id, content, the extraUrl list, voiceTime as a long,
     * crtime_str, then the pics list.
     */
    protected NewsDetailLiveInformationBean(Parcel in) {
        id = in.readString();
        content = in.readString();
        // createStringArrayList returns null when a null list was written, so extraUrl and pics
        // can be null after reading back, not empty, and callers need to check.
        extraUrl = in.createStringArrayList();
        voiceTime = in.readLong();
        crtime_str = in.readString();
        pics = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(content);
        dest.writeStringList(extraUrl);
        dest.writeLong(voiceTime);
        dest.writeString(crtime_str);
        dest.writeStringList(pics);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewsDetailLiveInformationBean> CREATOR = new Creator<NewsDetailLiveInformationBean>() {
        @Override
        public NewsDetailLiveInformationBean createFromParcel(Parcel in) {
            return new NewsDetailLiveInformationBean(in);
        }

        @Override
        public NewsDetailLiveInformationBean[] newArray(int size) {
            return new NewsDetailLiveInformationBean[size];
        }
    };
}

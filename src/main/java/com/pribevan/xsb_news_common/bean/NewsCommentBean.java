/*
 * Holds one comment's content fields, its author and the comment it answers, plus like state.
 * Eighteen fields cross a Parcel. Strings, ints and longs go as themselves, and the two booleans
 * go as single bytes, read back in write order. isLastOne is not written to the Parcel, so a copy
 * rebuilt from one always has it false.
 */
package com.pribevan.xsb_news_common.bean;

import android.os.Parcel;
import android.os.Parcelable;


/**
 * A comment on an article or video: who wrote it, its text (type 1), image or voice (type 2), the comment it replies to and its likes.
 */
public class NewsCommentBean implements Parcelable {
    public String id;
    public String channel_article_id;
    public String content;
    /**
     * The reading constructor takes this as an int in the same slot writeToParcel puts it.
     */
    public int type;//1 文字 2 语音
    public String image_url;//评论图片
    public long duration;//语音时长
    public String account_id;
    public String nick_name;
    public String portrait_url;
    public long created_at;
    public long like_count;
    public boolean liked;
    public boolean own;//是否自己的评论
    public String parent_id;
    public String parent_nick_name;
    public String parent_content;
    public String sort_number;
    public String location;

    public NewsCommentBean() {
    }

    /**
     * Set on the last hot comment of a detail page, so its row draws as the last one.
     */
    public boolean isLastOne;

    /**
     * Every read mirrors the write at the same position; adding a field means adding it at the
     * same place in both.
     */
    protected NewsCommentBean(Parcel in) {
        id = in.readString();
        channel_article_id = in.readString();
        content = in.readString();
        type = in.readInt();
        image_url = in.readString();
        duration = in.readLong();
        account_id = in.readString();
        nick_name = in.readString();
        portrait_url = in.readString();
        created_at = in.readLong();
        like_count = in.readLong();
        // Booleans come back from one byte: 1 was written for true, and any nonzero byte reads as
        // true.
        liked = in.readByte() != 0;
        own = in.readByte() != 0;
        parent_id = in.readString();
        parent_nick_name = in.readString();
        parent_content = in.readString();
        sort_number = in.readString();
        location = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(channel_article_id);
        dest.writeString(content);
        dest.writeInt(type);
        dest.writeString(image_url);
        dest.writeLong(duration);
        dest.writeString(account_id);
        dest.writeString(nick_name);
        dest.writeString(portrait_url);
        dest.writeLong(created_at);
        dest.writeLong(like_count);
        // Writing 1 or 0 here is what the != 0 test in the reading constructor decodes.
        dest.writeByte(liked ? (byte) 1 : (byte) 0);
        dest.writeByte(own ? (byte) 1 : (byte) 0);
        dest.writeString(parent_id);
        dest.writeString(parent_nick_name);
        dest.writeString(parent_content);
        dest.writeString(sort_number);
        dest.writeString(location);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewsCommentBean> CREATOR = new Creator<NewsCommentBean>() {
        @Override
        public NewsCommentBean createFromParcel(Parcel in) {
            return new NewsCommentBean(in);
        }

        @Override
        public NewsCommentBean[] newArray(int size) {
            return new NewsCommentBean[size];
        }
    };
}

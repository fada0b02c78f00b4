/*
 * Holds a post author's ids, name, avatar, link and profile texts, plus a list of medals. Seven
 * strings and the medal list cross a Parcel in a fixed order. The medals go as a typed list built
 * back through UserMedalBean.CREATOR.
 */
package com.pribevan.xsb_news_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The author of a forum post as a list shows it.
 */
public class NewsForumUser implements Parcelable {
    public String id;
    public String user_id;
    public String nickname;
    public String headimgurl;
    public String link;
    public String account_intro;
    public String latest_profile;
    public List<UserMedalBean> cert_medals;//认证勋章

    public NewsForumUser() {
    }

    protected NewsForumUser(Parcel in) {
        id = in.readString();
        user_id = in.readString();
        nickname = in.readString();
        headimgurl = in.readString();
        link = in.readString();
        account_intro = in.readString();
        latest_profile = in.readString();
        // createTypedArrayList rebuilds each medal with UserMedalBean.CREATOR. A list written as
        // null comes back null, not empty.
        cert_medals = in.createTypedArrayList(UserMedalBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(user_id);
        dest.writeString(nickname);
        dest.writeString(headimgurl);
        dest.writeString(link);
        dest.writeString(account_intro);
        dest.writeString(latest_profile);
        // writeTypedList writes a count and then each medal's own writeToParcel; a null list is
        // written as a count of -1.
        dest.writeTypedList(cert_medals);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewsForumUser> CREATOR = new Creator<NewsForumUser>() {
        @Override
        public NewsForumUser createFromParcel(Parcel in) {
            return new NewsForumUser(in);
        }

        @Override
        public NewsForumUser[] newArray(int size) {
            return new NewsForumUser[size];
        }
    };
}

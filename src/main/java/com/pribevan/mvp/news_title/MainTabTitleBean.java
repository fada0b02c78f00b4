/*
 * Holds the settings of one main navigation title: id, image and link URLs, display name, login
 * requirement, weather, QR, search and sign options, plus a list of NewsTitleTabBean tabs. It is
 * Parcelable, so it can pass between Android components. writeToParcel flattens a fixed subset of
 * the fields. The Parcel constructor, reached through CREATOR, reads that subset back in the same
 * order.
 */
package com.pribevan.mvp.news_title;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MainTabTitleBean implements Parcelable{
    public boolean showMessage = true;

    public int id;
    public int cxStyleType;
    public String title_ImgUrl;

    public String title_ImgUrl_mode;

    public String title_url;
    public String title_name;
    public boolean needLogin;

    public String navForumId;

    public List<NewsTitleTabBean> tabs;

    public int tabs_style_type = 1;
    public int weatherAppearanceType;
    public int showTmp;

    public int isShowQR;
    public String searchValue;      // 搜索值
    public String navnavId;

    public String textColor;    //导航文本色值
    public int signType;
    public int right_sign_text;

    @Override
    public String toString() {
        // Prints only the parceled scalar fields; tabs, textColor, cxStyleType and the style flags
        // are left out of the text.
        return "MainTabTitleBean{" +
                "id=" + id +
                ", title_ImgUrl='" + title_ImgUrl + '\'' +
                ", title_ImgUrl_mode='" + title_ImgUrl_mode + '\'' +
                ", title_url='" + title_url + '\'' +
                ", title_name='" + title_name + '\'' +
                ", needLogin='" + needLogin + '\'' +
                ", navForumId='" + navForumId + '\'' +
                ", weatherAppearanceType=" + weatherAppearanceType +
                ", showTmp=" + showTmp +
                ", isShowQR=" + isShowQR +
                ", searchValue='" + searchValue + '\'' +
                ", navnavId='" + navnavId + '\'' +
                ", signType=" + signType +
                ", right_sign_text=" + right_sign_text +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format: the Parcel constructor must read the same types in
        // the same sequence.
        dest.writeInt(this.id);
        dest.writeString(this.title_ImgUrl);
        dest.writeString(this.title_ImgUrl_mode);
        dest.writeString(this.title_url);
        dest.writeString(this.title_name);
        // needLogin is stored as byte 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.needLogin ? (byte) 1 : (byte) 0);
        dest.writeString(this.navForumId);
        dest.writeInt(this.weatherAppearanceType);
        dest.writeInt(this.showTmp);
        dest.writeInt(this.isShowQR);
        dest.writeString(this.searchValue);
        dest.writeString(this.navnavId);
        dest.writeInt(this.signType);
        dest.writeInt(this.right_sign_text);
    }

    public MainTabTitleBean() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; changing only one of the two lists shifts
     * every later value. Fields not read here, such as tabs, textColor and cxStyleType, come back
     * as null or 0. Field initializers still run in this constructor, so showMessage comes back
     * true and tabs_style_type comes back 1.
     */
    protected MainTabTitleBean(Parcel in) {
        this.id = in.readInt();
        this.title_ImgUrl = in.readString();
        this.title_ImgUrl_mode = in.readString();
        this.title_url = in.readString();
        this.title_name = in.readString();
        this.needLogin = in.readByte() != 0;
        this.navForumId = in.readString();
        this.weatherAppearanceType = in.readInt();
        this.showTmp = in.readInt();
        this.isShowQR = in.readInt();
        this.searchValue = in.readString();
        this.navnavId = in.readString();
        this.signType = in.readInt();
        this.right_sign_text = in.readInt();
    }

    /**
     * Lets Android rebuild instances from a Parcel and allocate typed arrays. The framework finds
     * it only because it is public static and named CREATOR.
     */
    public static final Parcelable.Creator<MainTabTitleBean> CREATOR = new Parcelable.Creator<MainTabTitleBean>() {
        @Override
        public MainTabTitleBean createFromParcel(Parcel source) {
            return new MainTabTitleBean(source);
        }

        @Override
        public MainTabTitleBean[] newArray(int size) {
            return new MainTabTitleBean[size];
        }
    };
}

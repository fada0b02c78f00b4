/*
 * Describes one channel navigation tab: its identity, title text or image settings, colours, badge
 * and selection state. Tabs are copied with clone and compared by id, name and nav_parameter. They
 * travel between Android components as a Parcelable, whose write and read order must stay in step.
 * isImg() works out from name_type and dark_img whether the title is shown as an image.
 */
package com.pribevan.xsb_news_common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pribevan.xsb_news_common.i.XSBCloneable;

import java.util.Objects;

/**
 * Description 频道导航对象
 */

public class NewsTab implements Parcelable, XSBCloneable {
    public String id;//导航标识
    public String name;//导航名称
    public String nav_type;   //导航类型
    public String nav_parameter;  //导航参数
    public boolean collapsed;
    public boolean selected;    //是否选中
    public String code;
    public boolean enabled;
    public String sort_number;//排序号
    public int tab_type;     //频道类型
    public String share_url;  //分享链接
    public String place_number_parent_name; //本地号父级名称
    public boolean focus_special;
    public int back_color_type = 1;//标题颜色类型
    public int name_type = 1;//标题显示类型 2:图片
    private boolean isImg;
    public int focus_display_badge = 2;//焦点图小红点显示类型
    public boolean is_recommend;//是否推荐
    public String dark_img;//暗黑模式图标
    public String light_img;//白色模式图标
    public int show_nav_bg = 1;//title选中背景显示类型
    public int imgWidth;

    @NonNull
    @Override
    public Object clone() {
        // Object.clone makes a shallow field copy, so the copy's String fields point at the same
        // objects as the original's.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Reached only when cloning throws. The caller then gets this same instance, so any change
        // to the "copy" also changes the original.
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || NewsTab.class != o.getClass()) {
            return false;
        }
        // selected, collapsed, enabled and the display fields play no part here. Two tabs with
        // equal id, name and nav_parameter but different selected values are therefore equal.
        NewsTab newsTab = (NewsTab) o;
        // 比较 id、name、nav_parameter
        return Objects.equals(id, newsTab.id) &&
                Objects.equals(name, newsTab.name) &&
                Objects.equals(nav_parameter, newsTab.nav_parameter);
    }

    /**
     * Hashes exactly the three fields equals compares, so equal tabs always produce equal hashes.
     */
    @Override
    public int hashCode() {
        // 注意 collapsed 属性不参与这个哈希表规则
        return Objects.hash(id, name, nav_parameter);
    }

    public NewsTab(String name) {
        this.name = name;
    }

    public NewsTab() {
    }

    /**
     * 是否显示为图片标题
     */
    public boolean isImg(){
        // Both conditions must hold. name_type 2 with a null or empty dark_img gives false, and
        // name_type 1 gives false whatever images are set.
        return name_type == 2 && !TextUtils.isEmpty(dark_img);
    }

    @Override
    public String toString() {
        // id and most display fields are left out, so two different tabs can print the same text.
        return "NewsTab{" +
                "name='" + name + '\'' +
                ", nav_type='" + nav_type + '\'' +
                ", nav_parameter='" + nav_parameter + '\'' +
                ", collapsed=" + collapsed +
                ", enabled=" + enabled +
                '}';
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and each boolean comes back
     * from one byte where any non-zero value means true. A new field has to go in at the same
     * position in both methods.
     */
    protected NewsTab(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.nav_type = in.readString();
        this.nav_parameter = in.readString();
        this.collapsed = in.readByte() != 0;
        this.selected = in.readByte() != 0;
        this.code = in.readString();
        this.enabled = in.readByte() != 0;
        this.sort_number = in.readString();
        this.tab_type = in.readInt();
        this.share_url = in.readString();
        this.place_number_parent_name = in.readString();
        this.focus_special = in.readByte() != 0;
        // These reads overwrite the field defaults of 1 and 2, so a tab that goes through a parcel
        // keeps the values it held when it was written.
        this.back_color_type = in.readInt();
        this.name_type = in.readInt();
        this.isImg = in.readByte() != 0;
        this.focus_display_badge = in.readInt();
        this.is_recommend = in.readByte() != 0;
        this.show_nav_bg = in.readInt();
        this.dark_img = in.readString();
        this.light_img = in.readString();
        this.imgWidth = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.nav_type);
        dest.writeString(this.nav_parameter);
        // Each boolean is stored as one byte, 1 for true and 0 for false, which the Parcel
        // constructor turns back into a boolean.
        dest.writeByte(this.collapsed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.code);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.sort_number);
        dest.writeInt(this.tab_type);
        dest.writeString(this.share_url);
        dest.writeString(this.place_number_parent_name);
        dest.writeByte(this.focus_special ? (byte) 1 : (byte) 0);
        dest.writeInt(this.back_color_type);
        dest.writeInt(this.name_type);
        dest.writeByte(this.isImg ? (byte) 1 : (byte) 0);
        dest.writeInt(this.focus_display_badge);
        dest.writeByte(this.is_recommend ? (byte) 1 : (byte) 0);
        dest.writeInt(this.show_nav_bg);
        dest.writeString(this.dark_img);
        dest.writeString(this.light_img);
        dest.writeInt(this.imgWidth);
    }

    /**
     * Lets Android rebuild single NewsTab objects and arrays from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<NewsTab> CREATOR = new Parcelable.Creator<NewsTab>() {
        @Override
        public NewsTab createFromParcel(Parcel source) {
            return new NewsTab(source);
        }

        @Override
        public NewsTab[] newArray(int size) {
            return new NewsTab[size];
        }
    };
}
